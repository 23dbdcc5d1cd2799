// Stand-in for the server host: a player places a block, written from the plug-in's calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Unlike Bukkit's, it has no placed-against block or held item, and canBuild has no setter.
 */
public class BlockPlaceEvent extends BlockEvent implements Cancellable
{
    private boolean cancelled;

    @Override
    public boolean isCancelled()
    {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel)
    {
        this.cancelled = cancel;
    }

    private final Player player;
    private final boolean canBuild;
    private final EquipmentSlot hand;

    public BlockPlaceEvent(Block placedBlock, Player thePlayer, boolean canBuild, EquipmentSlot hand)
    {
        super(placedBlock);
        this.player = thePlayer;
        this.canBuild = canBuild;
        this.hand = hand;
    }

    public Player getPlayer()
    {
        return player;
    }

    public EquipmentSlot getHand()
    {
        return hand;
    }

    public boolean canBuild()
    {
        return canBuild;
    }
}
