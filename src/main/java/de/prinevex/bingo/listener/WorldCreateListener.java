package de.prinevex.bingo.listener;

import de.prinevex.bingo.world.WorldGeneration;
import de.prinevex.bingo.world.WorldManager;

import org.bukkit.GameRule;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.WorldLoadEvent;

/**
 * Listener for world load events. Handles initialization of loaded worlds and world-specific settings.
 */
public class WorldCreateListener implements Listener
{
    /**
     * Handles world load events. Sets up spawn platform in main world and assigns the appropriate
     * world reference based on environment type.
     *
     * @param event The world load event
     */
    @EventHandler
    public void onWorld(WorldLoadEvent event)
    {
        // Only the world named "world" gets the spawn platform, with the spawn radius narrowed to
        // 1.
        if (event.getWorld().getName().equals("world"))
        {
            WorldGeneration.generateSpawnPlatform(event.getWorld());
            event.getWorld().setGameRule(GameRule.SPAWN_RADIUS, 1);
        }

        // Each environment keeps the last world loaded for it, so a later world of the same type
        // replaces the reference. Custom environments are ignored.
        switch (event.getWorld().getEnvironment())
        {
            case NORMAL -> WorldManager.overworld = event.getWorld();
            case NETHER -> WorldManager.nether = event.getWorld();
            case THE_END -> WorldManager.end = event.getWorld();
            default ->
            {
            }
        }
    }
}
