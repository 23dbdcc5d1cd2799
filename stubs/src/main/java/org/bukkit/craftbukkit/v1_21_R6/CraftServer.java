// Stand-in for the server host: the server itself (settings, players, worlds, commands), written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.players.PlayerList;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.advancement.Advancement;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_21_R6.advancement.CraftAdvancement;
import org.bukkit.craftbukkit.v1_21_R6.entity.CraftOfflinePlayer;
import org.bukkit.craftbukkit.v1_21_R6.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_21_R6.inventory.CraftInventoryCustom;
import org.bukkit.craftbukkit.v1_21_R6.inventory.CraftRecipes;
import org.bukkit.craftbukkit.v1_21_R6.scoreboard.CraftScoreboardManager;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.profile.PlayerProfile;
import org.bukkit.scheduler.BukkitScheduler;
import org.spigotmc.SpigotConfig;

public final class CraftServer implements Server
{
    private record Command(String name, String permission, BiConsumer<Player, String> executor)
    {
    }

    private final Logger logger = Logger.getLogger("Minecraft");
    private final File configFile = new File("bukkit.yml");
    /** bukkit.yml; Main turns settings.allow-end on through this field and saveConfig(). */
    private final YamlConfiguration configuration;
    private final boolean allowNether;

    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager(this);
    private final CraftScoreboardManager scoreboardManager = new CraftScoreboardManager();
    private final PlayerList playerList = new PlayerList();
    private final Map<UUID, CraftPlayer> onlinePlayers = new LinkedHashMap<>();
    private final Map<UUID, String> knownNames = new HashMap<>();
    private final List<World> worlds = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();
    private boolean stopped;

    /** Reads server.properties (written with the vanilla defaults when absent) and bukkit.yml from the current folder. */
    public CraftServer() throws IOException
    {
        File propertiesFile = new File("server.properties");
        if (!propertiesFile.exists())
        {
            Properties defaults = new Properties();
            defaults.setProperty("allow-nether", "true");
            defaults.setProperty("spawn-protection", "16");
            try (OutputStream out = new FileOutputStream(propertiesFile))
            {
                defaults.store(out, "Minecraft server properties");
            }
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(propertiesFile))
        {
            properties.load(in);
        }
        allowNether = Boolean.parseBoolean(properties.getProperty("allow-nether", "true"));

        configuration = YamlConfiguration.loadConfiguration(configFile);
        if (!configuration.contains("settings.allow-end"))
        {
            configuration.set("settings.allow-end", true);
            saveConfig();
        }
        Bukkit.setServer(this);
    }

    private void saveConfig()
    {
        try
        {
            configuration.save(configFile);
        }
        catch (IOException e)
        {
            logger.log(Level.SEVERE, "Could not save " + configFile, e);
        }
    }

    // ---- lifecycle, driven by the start class

    public boolean isStopped()
    {
        return stopped;
    }

    /** Disables the plug-ins; the server then takes no more actions. */
    public void shutdown()
    {
        if (stopped)
            return;
        stopped = true;
        System.out.println("[server] stopping");
        pluginManager.disablePlugins();
    }

    /** Reports the restart (and the script Spigot would run) and stops; nothing is run. */
    public void restart()
    {
        System.out.println("[server] restart requested (script " + SpigotConfig.restartScript + ")");
        shutdown();
    }

    public void tick(int ticks)
    {
        for (int i = 0; i < ticks && !stopped; i++)
            scheduler.mainThreadHeartbeat();
    }

    public CraftWorld loadWorld(String name, World.Environment environment)
    {
        CraftWorld world = new CraftWorld(name, environment);
        new File(getWorldContainer(), name).mkdirs();
        worlds.add(world);
        pluginManager.callEvent(new WorldLoadEvent(world));
        return world;
    }

    /** A player logs in: added to the online players, then PlayerJoinEvent; its join message goes to everyone online. */
    public CraftPlayer join(String name, boolean op)
    {
        CraftPlayer player = new CraftPlayer(name, op);
        onlinePlayers.put(player.getUniqueId(), player);
        knownNames.put(player.getUniqueId(), name);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null && !event.getJoinMessage().isEmpty())
            broadcastMessage(event.getJoinMessage());
        return player;
    }

    /** A player leaves (quit or kick): PlayerQuitEvent, then removed; its quit message goes to those still online. */
    public void removePlayer(CraftPlayer player)
    {
        if (!onlinePlayers.containsKey(player.getUniqueId()))
            return;
        PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        pluginManager.callEvent(event);
        onlinePlayers.remove(player.getUniqueId());
        if (event.getQuitMessage() != null && !event.getQuitMessage().isEmpty())
            broadcastMessage(event.getQuitMessage());
    }

    // ---- commands (registered by the CommandAPI stand-in)

    public void registerCommand(String name, List<String> aliases, String permission, BiConsumer<Player, String> executor)
    {
        Command command = new Command(name, permission, executor);
        commands.put(name.toLowerCase(), command);
        aliases.forEach(alias -> commands.put(alias.toLowerCase(), command));
    }

    /** A command line typed by the player: PlayerCommandPreprocessEvent first, then the (possibly changed) line runs. */
    public boolean dispatchCommand(Player player, String line)
    {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line.startsWith("/") ? line : "/" + line);
        pluginManager.callEvent(event);
        return event.isCancelled() || executeCommand(player, event.getMessage());
    }

    /** Runs a command line (with or without its slash) by name or alias, if the player has its permission. */
    public boolean executeCommand(Player player, String line)
    {
        String[] parts = (line.startsWith("/") ? line.substring(1) : line).split(" ", 2);
        Command command = commands.get(parts[0].toLowerCase());
        if (command == null)
        {
            player.sendMessage("Unknown command.");
            return false;
        }
        if (command.permission() != null && !player.hasPermission(command.permission()))
        {
            player.sendMessage("§cI'm sorry, but you do not have permission to perform this command.");
            return true;
        }
        try
        {
            command.executor().accept(player, parts.length > 1 ? parts[1] : "");
        }
        catch (RuntimeException e)
        {
            logger.log(Level.SEVERE, "Unhandled exception executing '" + line + "'", e);
            player.sendMessage("§cAn internal error occurred while attempting to perform this command");
        }
        return true;
    }

    // ---- Server

    @Override
    public String getBukkitVersion()
    {
        return "1.21.10-R0.1-SNAPSHOT";
    }

    /** Nothing here shows the MOTD. */
    @Override
    public void setMotd(String motd)
    {
    }

    /** As server.properties said when the server started. */
    @Override
    public boolean getAllowNether()
    {
        return allowNether;
    }

    @Override
    public boolean getAllowEnd()
    {
        return configuration.getBoolean("settings.allow-end", true);
    }

    @Override
    public File getWorldContainer()
    {
        return new File(".");
    }

    @Override
    public List<World> getWorlds()
    {
        // Returns an immutable snapshot that throws if changed, whereas CraftBukkit returns a new
        // ArrayList the caller may modify.
        return List.copyOf(worlds);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers()
    {
        // This is a snapshot taken at the call, so later joins and quits do not appear in it;
        // CraftBukkit instead returns an unmodifiable view that follows the live player list.
        return List.copyOf(onlinePlayers.values());
    }

    @Override
    public Player getPlayer(UUID id)
    {
        return onlinePlayers.get(id);
    }

    public Player getPlayerExact(String name)
    {
        return onlinePlayers.values().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id)
    {
        Player online = getPlayer(id);
        return online != null ? online : new CraftOfflinePlayer(id, knownNames.get(id));
    }

    @Override
    public int broadcastMessage(String message)
    {
        Collection<? extends Player> players = getOnlinePlayers();
        // The message goes to every online player with no permission check and never to the
        // console, whereas CraftBukkit sends it to holders of bukkit.broadcast.user, the console
        // included.
        players.forEach(player -> player.sendMessage(message));
        return players.size();
    }

    @Override
    public Logger getLogger()
    {
        return logger;
    }

    @Override
    public BukkitScheduler getScheduler()
    {
        return scheduler;
    }

    @Override
    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    @Override
    public CraftScoreboardManager getScoreboardManager()
    {
        return scoreboardManager;
    }

    @Override
    public Iterator<Advancement> advancementIterator()
    {
        return List.<Advancement>copyOf(CraftAdvancement.all()).iterator();
    }

    @Override
    public Advancement getAdvancement(NamespacedKey key)
    {
        return CraftAdvancement.all().stream().filter(advancement -> advancement.getKey().equals(key)).findFirst().orElse(null);
    }

    @Override
    public List<Recipe> getRecipesFor(ItemStack result)
    {
        return CraftRecipes.getRecipesFor(result);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title)
    {
        return new CraftInventoryCustom(owner, size, title);
    }

    @Override
    public PlayerProfile createPlayerProfile(String name)
    {
        // The name is not checked here, unlike CraftBukkit, which throws IllegalArgumentException
        // for a blank name or one longer than 16 characters.
        return new PlayerProfile(name);
    }

    /** The online players list, which broadcasts components. */
    public PlayerList getHandle()
    {
        return playerList;
    }

    @Override
    public Server.Spigot spigot()
    {
        return new Server.Spigot()
        {
            @Override
            public void broadcast(BaseComponent... components)
            {
                getOnlinePlayers().forEach(player -> player.spigot().sendMessage(ChatMessageType.CHAT, components));
            }

            @Override
            public void restart()
            {
                CraftServer.this.restart();
            }
        };
    }
}
