/*
 * Stores a leaving player's inventory and location so the join listener can restore them,
 * announces the quit, swaps in a blank scoreboard and drops the player from the resource pack
 * list, so after rejoining the pack must load again.
 */
package de.prinevex.bingo.listener;

import de.prinevex.bingo.manager.PlayerSessionManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerLeaveListener implements Listener
{
    @EventHandler
    public void onLeave(PlayerQuitEvent event)
    {
        PlayerSessionManager.saveInventory(event.getPlayer());
        PlayerSessionManager.saveLocation(event.getPlayer());
        event.setQuitMessage(ChatColor.RED + "« " + ChatColor.GRAY + event.getPlayer().getName());
        event.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
        ResourcepackListener.playersWithResourcepack.remove(event.getPlayer().getUniqueId());
    }
}
