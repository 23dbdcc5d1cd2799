/*
 * Defines the /backpack command (alias bp), which finds the caller's team by UUID and opens that
 * team's shared backpack inventory, or sends a red error if the player has no team.
 */
package de.prinevex.bingo.commands;

import de.prinevex.bingo.bingo.BingoTeam;
import de.prinevex.bingo.utils.BingoUtils;
import de.prinevex.bingo.utils.eisutils.builder.InventoryBuilder;

import java.util.Optional;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

public non-sealed class BackpackCommand extends AbstractCommand
{
    public BackpackCommand()
    {
        super("backpack",
                "command.backpack.description",
                "Opens your team's backpack");

        withPermission("bingo");
        withAliases("bp");
        withFullDescription("Opens your team's backpack");

        executesPlayer((player, commandArguments) ->
        {
            Optional<BingoTeam> optionalTeam = BingoTeam.getTeam(player.getUniqueId());

            if (optionalTeam.isEmpty())
            {
                BingoUtils.sendMessage(player, Component.translatable("team.none", "You are not in any team!").color(NamedTextColor.RED), true);
                // Returning here keeps the empty Optional from being unwrapped below.
                return;
            }

            new InventoryBuilder(optionalTeam.get().getBackpack()).open(player);
        });

        // Called last so permission, alias, description and executor are all set before the
        // command is registered.
        register();
    }
}
