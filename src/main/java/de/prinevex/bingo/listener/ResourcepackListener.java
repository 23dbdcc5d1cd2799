/*
 * Reacts to the client's resource pack status with a chat message and records which players loaded
 * the pack. The list is shared with the leave listener, which removes players again, and a
 * successful load during a running or finished game refreshes that player's scoreboard.
 */
package de.prinevex.bingo.listener;

import de.prinevex.bingo.game.GameState;
import de.prinevex.bingo.manager.ScoreboardManager;
import de.prinevex.bingo.utils.BingoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.ChatClickable;
import net.minecraft.network.chat.IChatBaseComponent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerResourcePackStatusEvent;

public class ResourcepackListener implements Listener
{
    /**
     * UUIDs of players whose pack loaded successfully; the contains check below keeps the entries
     * unique.
     */
    public static final List<UUID> playersWithResourcepack = new ArrayList<>();

    @EventHandler
    public void onResourcepackLoad(PlayerResourcePackStatusEvent event)
    {
        // Statuses not listed here, such as ACCEPTED, send nothing.
        switch (event.getStatus())
        {
            // Declining or discarding offers a clickable link that runs /resourcepack to try
            // again.
            case DECLINED, DISCARDED ->
                    BingoUtils.sendMessage(event.getPlayer(), IChatBaseComponent.b("If you want a different language and icons for each object, download the resourcepack!")
                            .a(EnumChatFormat.h).b(IChatBaseComponent.b(" [Click to download]")
                                    .a(style -> style.a(EnumChatFormat.k)
                                            .a(new ChatClickable.RunCommand("/resourcepack")))), true);
            case FAILED_DOWNLOAD, FAILED_RELOAD, INVALID_URL ->
                    BingoUtils.sendMessage(event.getPlayer(), IChatBaseComponent.b("Unable to load resource pack!")
                            .a(EnumChatFormat.m), true);
            case SUCCESSFULLY_LOADED ->
            {
                BingoUtils.sendMessage(event.getPlayer(), IChatBaseComponent.b("Resource pack successfully loaded!")
                        .a(EnumChatFormat.k), true);
                if(!playersWithResourcepack.contains(event.getPlayer().getUniqueId()))
                    playersWithResourcepack.add(event.getPlayer().getUniqueId());

                // The scoreboard is redrawn after a successful load only in INGAME or FINISH.
                if(GameState.currentGameState == GameState.INGAME || GameState.currentGameState == GameState.FINISH)
                    ScoreboardManager.updateScoreboard(event.getPlayer());
            }
        }
    }
}
