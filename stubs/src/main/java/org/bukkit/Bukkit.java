// Stand-in for the server host: static access to the running server, written from the plug-in's calls.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.advancement.Advancement;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.profile.PlayerProfile;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit
{
    private static Server server;

    private Bukkit()
    {
    }

    public static Server getServer()
    {
        return server;
    }

    /** Set once by the server as it starts (a new server replaces the old one). */
    public static void setServer(Server server)
    {
        // Real Bukkit throws UnsupportedOperationException when a server is already set; this stub
        // overwrites it without any check.
        Bukkit.server = server;
    }

    public static String getBukkitVersion()
    {
        return server.getBukkitVersion();
    }

    public static File getWorldContainer()
    {
        return server.getWorldContainer();
    }

    public static List<World> getWorlds()
    {
        return server.getWorlds();
    }

    public static Collection<? extends Player> getOnlinePlayers()
    {
        return server.getOnlinePlayers();
    }

    public static Player getPlayer(UUID id)
    {
        return server.getPlayer(id);
    }

    public static OfflinePlayer getOfflinePlayer(UUID id)
    {
        return server.getOfflinePlayer(id);
    }

    public static int broadcastMessage(String message)
    {
        return server.broadcastMessage(message);
    }

    public static Logger getLogger()
    {
        return server.getLogger();
    }

    public static BukkitScheduler getScheduler()
    {
        return server.getScheduler();
    }

    public static PluginManager getPluginManager()
    {
        return server.getPluginManager();
    }

    public static ScoreboardManager getScoreboardManager()
    {
        return server.getScoreboardManager();
    }

    public static Iterator<Advancement> advancementIterator()
    {
        return server.advancementIterator();
    }

    public static Advancement getAdvancement(NamespacedKey key)
    {
        return server.getAdvancement(key);
    }

    public static List<Recipe> getRecipesFor(ItemStack result)
    {
        return server.getRecipesFor(result);
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title)
    {
        return server.createInventory(owner, size, title);
    }

    public static PlayerProfile createPlayerProfile(String name)
    {
        return server.createPlayerProfile(name);
    }

    public static Server.Spigot spigot()
    {
        return server.spigot();
    }
}
