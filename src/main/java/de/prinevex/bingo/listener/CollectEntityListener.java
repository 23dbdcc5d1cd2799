package de.prinevex.bingo.listener;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * Credits the type of an entity to the team of the player who killed it.
 */
public class CollectEntityListener implements CollectListener<EntityType>
{
    @EventHandler
    public void onDeath(EntityDeathEvent event)
    {
        // Only kills by a player count. Entities that die any other way, or whose last damage
        // came from no player, are skipped.
        Player killer = event.getEntity().getKiller();
        if(killer == null)
            return;

        collect(event.getEntity().getType(), killer);
    }
}
