/*
 * On each player move, fetches the structures generated in the destination chunk and passes each
 * one whose padded bounding box meets the player's box to collect. Returns early when that chunk
 * has none.
 */
package de.prinevex.bingo.listener;

import java.util.Collection;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.generator.structure.GeneratedStructure;
import org.bukkit.generator.structure.Structure;
import org.bukkit.util.BoundingBox;

public class CollectStructureListener implements CollectListener<Structure>
{
    @EventHandler
    public void onMove(PlayerMoveEvent event)
    {
        Collection<GeneratedStructure> structures = event.getTo().getWorld().getStructures(event.getTo().getChunk().getX(), event.getTo().getChunk().getZ());
        if(structures.isEmpty())
            return;

        structures.forEach(generatedStructure ->
        {
            // Works on a clone because expand changes the box it is called on.
            BoundingBox boundingBox = generatedStructure.getBoundingBox().clone();

            // Widen very thin structures so the player can actually touch them
            boundingBox = boundingBox.expand(
                    boundingBox.getWidthX() < 3 ? 3 : 0,
                    boundingBox.getHeight() < 3 ? 3 : 0,
                    boundingBox.getWidthZ() < 3 ? 3 : 0);

            // A one-block-wide wall grows to 7 blocks wide (3 added on each side), so a player
            // beside it counts.
            if (boundingBox.overlaps(event.getPlayer().getBoundingBox()) || boundingBox.contains(event.getPlayer().getBoundingBox()))
                collect(generatedStructure.getStructure(), event.getPlayer());
        });
    }
}
