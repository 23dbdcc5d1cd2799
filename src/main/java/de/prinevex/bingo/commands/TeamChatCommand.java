/*
 * Defines /teamchat (aliases teamtell, teammsg), which sends the rest of the command line as a
 * message to every online member of the caller's team, sender included. The message is shown as a
 * bold dark aqua "[Teamchat] " tag, the sender's name in yellow, a dark gray arrow and the text in
 * white.
 */
package de.prinevex.bingo.commands;

import de.prinevex.bingo.bingo.BingoTeam;
import de.prinevex.bingo.libs.commandapi.arguments.GreedyStringArgument;
import de.prinevex.bingo.utils.BingoUtils;

import java.util.Optional;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public non-sealed class TeamChatCommand extends AbstractCommand
{
    public TeamChatCommand()
    {
        super("teamchat",
                "command.teamchat.description",
                "Sends a message to your team");

        withPermission("bingo");
        withAliases("teamtell", "teammsg");
        withFullDescription("Sends a message to the team chat");
        // A greedy string argument takes all remaining input, spaces included, so multi-word
        // messages arrive whole.
        withArguments(new GreedyStringArgument("message"));

        executesPlayer((player, commandArguments) ->
        {
            Optional<BingoTeam> optionalTeam = BingoTeam.getTeam(player.getUniqueId());

            if (optionalTeam.isEmpty())
            {
                BingoUtils.sendMessage(player, Component.translatable("team.none", "You are not in any team!").color(NamedTextColor.RED), true);
                return;
            }

            // The argument is looked up by the same name given to GreedyStringArgument; renaming
            // one without the other breaks this lookup.
            String message = (String) commandArguments.get("message");
            BingoTeam team = optionalTeam.get();
            // Team members are held as UUIDs, so each is resolved to an OfflinePlayer and offline
            // ones are filtered out before getPlayer is called.
            team.getPlayers()
                    .stream()
                    .map(Bukkit::getOfflinePlayer)
                    .filter(OfflinePlayer::isOnline)
                    .forEach(onlinePlayer -> BingoUtils.sendMessage(onlinePlayer.getPlayer(),
                                                                    Component.translatable("[")
                                                                            .append(Component.translatable("team.teamchat", "Teamchat"))
                                                                            .color(NamedTextColor.DARK_AQUA)
                                                                            .decoration(TextDecoration.BOLD, true)
                                                                            .append(Component.text("] "))
                                                                            .append(player.displayName().color(NamedTextColor.YELLOW).decoration(TextDecoration.BOLD, false)
                                                                                    .append(Component.text(" -> ")
                                                                                            .color(NamedTextColor.DARK_GRAY)
                                                                                            .decoration(TextDecoration.BOLD, false)
                                                                                            .append(Component.text(message)
                                                                                                    .color(NamedTextColor.WHITE)
                                                                                                    .decoration(TextDecoration.BOLD, false)))),
                                                                    false));
        });

        // Uses CommandAPI's override() instead of register(), so this command replaces any
        // existing command registered under the same name.
        override();
    }
}
