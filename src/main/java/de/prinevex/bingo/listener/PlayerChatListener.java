/*
 * Formats every chat message by the current game state and sends it to all players directly
 * instead of through the normal chat path. The player's team is looked up once by UUID and decides
 * which prefix is built, and the event is cancelled so the unformatted message is not delivered as
 * well.
 */
package de.prinevex.bingo.listener;

import de.prinevex.bingo.bingo.BingoTeam;
import de.prinevex.bingo.game.GameState;

import java.util.Optional;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_21_R6.CraftServer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatListener implements Listener
{
    @EventHandler
    public void onChat(AsyncPlayerChatEvent event)
    {
        // Empty when the player has no team; the lobby branch ignores it, while the other branches
        // fall back to a plain name or a spectator tag.
        Optional<BingoTeam> optionalBingoTeam = BingoTeam.getTeam(event.getPlayer().getUniqueId());

        IChatBaseComponent message;
        // Every branch, including default, assigns message, so it is always set before the
        // broadcast; default covers every state other than LOBBY and TEAM_SELECT.
        switch (GameState.currentGameState)
        {
            case LOBBY ->
                    message = IChatBaseComponent.b(event.getPlayer().getDisplayName()).a(EnumChatFormat.h).b(
                            IChatBaseComponent.b(" >> ").a(EnumChatFormat.i).f(event.getMessage()).a(EnumChatFormat.h));
            // With a team the line reads "[Team] Name >> text", with the name styled by the team's
            // colour char; without a team only the name is shown. The " >> " and message part is
            // appended to whichever result the Optional yields.
            case TEAM_SELECT ->
                    message = optionalBingoTeam.map(
                    team -> IChatBaseComponent.b("[").a(EnumChatFormat.i).b(team.getName())
                            .b(IChatBaseComponent.b("] ").a(EnumChatFormat.i)
                            .b(IChatBaseComponent.b(event.getPlayer().getDisplayName())
                                    .a(EnumChatFormat.a(team.getColor().getChar()))))).orElse(IChatBaseComponent.i().a(
                            EnumChatFormat.h).b(IChatBaseComponent.b(event.getPlayer().getDisplayName()).a(EnumChatFormat.h))).b(
                    IChatBaseComponent.b(" >> ").a(EnumChatFormat.i).f(event.getMessage()).a(EnumChatFormat.h));
            // Same layout as team selection, but a player without a team is labelled "Spectator"
            // inside the brackets.
            default ->
                    message = IChatBaseComponent.b("[").a(EnumChatFormat.i).b(optionalBingoTeam.map(
                            team -> team.getName().b(IChatBaseComponent.b("] ").a(EnumChatFormat.i)
                                    .b(IChatBaseComponent.b(event.getPlayer().getDisplayName())
                                            .a(EnumChatFormat.a(team.getColor().getChar()))))).orElse(
                            IChatBaseComponent.b("Spectator").a(EnumChatFormat.h).b(IChatBaseComponent.b("] ").a(EnumChatFormat.i)
                                    .b(IChatBaseComponent.b(event.getPlayer().getDisplayName()).a(EnumChatFormat.h)))).b(
                            IChatBaseComponent.b(" >> ").a(EnumChatFormat.i).f(event.getMessage()).a(EnumChatFormat.h)));
        }

        // Cancelling stops the server from sending its own copy; the built component is then
        // broadcast through the server's player list handle.
        event.setCancelled(true);
        ((CraftServer) Bukkit.getServer()).getHandle().broadcastMessage(message);
    }
}
