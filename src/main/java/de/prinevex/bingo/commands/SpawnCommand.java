/*
 * Defines /spawn, which teleports the player to the overworld spawn location raised by 1.5 blocks,
 * whatever world they are in.
 */
package de.prinevex.bingo.commands;

import de.prinevex.bingo.world.WorldManager;

public non-sealed class SpawnCommand extends AbstractCommand
{
    public SpawnCommand()
    {
        super("spawn",
                "command.spawn.description",
                "Teleports you to the starting point");

        withPermission("bingo");
        withFullDescription("Teleports you to the spawn");

        executesPlayer((player, commandArguments) -> {
            player.teleport(WorldManager.overworld.getSpawnLocation().add(0,1.5,0));
        });

        register();
    }
}
