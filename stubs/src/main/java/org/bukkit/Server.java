// Stand-in for the server host: the running server, written from the plug-in's calls.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.chat.BaseComponent;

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

public interface Server
{
    String getBukkitVersion();

    void setMotd(String motd);

    boolean getAllowNether();

    boolean getAllowEnd();

    File getWorldContainer();

    List<World> getWorlds();

    Collection<? extends Player> getOnlinePlayers();

    Player getPlayer(UUID id);

    OfflinePlayer getOfflinePlayer(UUID id);

    int broadcastMessage(String message);

    Logger getLogger();

    BukkitScheduler getScheduler();

    PluginManager getPluginManager();

    ScoreboardManager getScoreboardManager();

    Iterator<Advancement> advancementIterator();

    Advancement getAdvancement(NamespacedKey key);

    List<Recipe> getRecipesFor(ItemStack result);

    Inventory createInventory(InventoryHolder owner, int size, String title);

    PlayerProfile createPlayerProfile(String name);

    Spigot spigot();

    /** Spigot's extra server methods. */
    abstract class Spigot
    {
        /**
         * Abstract here; in Spigot these methods have bodies that throw
         * UnsupportedOperationException unless the server overrides them.
         */
        public abstract void broadcast(BaseComponent... components);

        public abstract void restart();
    }
}
