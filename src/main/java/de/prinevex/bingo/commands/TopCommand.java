/*
 * Defines /top, which teleports the player onto the highest block at their position, 1.5 blocks
 * up, or to the overworld spawn when used in the Nether.
 */
package de.prinevex.bingo.commands;

import de.prinevex.bingo.world.WorldManager;

import org.bukkit.World;

public non-sealed class TopCommand extends AbstractCommand
{
    public TopCommand()
    {
        super("top",
                "command.top.description",
                "Teleports you to the highest block at your location");

        withPermission("bingo");
        withFullDescription("Teleports you to the highest block at your position");

        executesPlayer((player, commandArguments) -> {
            // In the Nether the highest block is the bedrock roof, so the player is sent to the
            // overworld spawn instead.
            if(player.getWorld().getEnvironment() == World.Environment.NETHER)
                player.teleport(WorldManager.overworld.getSpawnLocation());
            else
                player.teleport(player.getWorld().getHighestBlockAt(player.getLocation()).getLocation().add(0,1.5,0));
        });

        register();
    }
}
