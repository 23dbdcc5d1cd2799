/*
 * Bukkit plugin entry point that sets up a bingo server. onLoad stores the plugin instance and
 * starts CommandAPI. onEnable deletes the default world, builds the prefix, and forces the nether,
 * the end and zero spawn protection on. If any of these settings changed, it restarts the server
 * and stops there. Otherwise it registers commands and listeners, loads the bingo objects,
 * silences advancement displays and starts the action bar. onDisable reverses this: it stops the
 * action bar, deletes the worlds, saves the objects and unregisters the listeners.
 */
package de.prinevex.bingo;

import de.prinevex.bingo.bingo.BingoObjectsHandler;
import de.prinevex.bingo.commands.AbstractCommand;
import de.prinevex.bingo.commands.ResourcepackCommand;
import de.prinevex.bingo.game.GameActionBar;
import de.prinevex.bingo.listener.GameListener;
import de.prinevex.bingo.listener.PlayerChatListener;
import de.prinevex.bingo.listener.PlayerJoinListener;
import de.prinevex.bingo.listener.PlayerLeaveListener;
import de.prinevex.bingo.listener.ResourcepackListener;
import de.prinevex.bingo.listener.ServerReloadListener;
import de.prinevex.bingo.listener.WorldCreateListener;
import de.prinevex.bingo.utils.BingoUtils;
import de.prinevex.bingo.utils.RestartFile;
import de.prinevex.bingo.utils.eisutils.Prefix;
import de.prinevex.bingo.utils.eisutils.builder.ItemBuilder;
import de.prinevex.bingo.utils.eisutils.builder.ScrollInventory;
import de.prinevex.bingo.utils.eisutils.inventory.InventorySaver;
import de.prinevex.bingo.utils.eisutils.listeners.InventoryClickListener;
import de.prinevex.bingo.world.WorldManager;

import dev.jorel.commandapi.CommandAPI;
import dev.jorel.commandapi.CommandAPISpigotConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;

import net.minecraft.advancements.AdvancementDisplay;
import net.minecraft.network.chat.IChatMutableComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_21_R6.CraftServer;
import org.bukkit.craftbukkit.v1_21_R6.advancement.CraftAdvancementDisplay;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.spigotmc.SpigotConfig;

public final class Main extends JavaPlugin
{
    public static final boolean kickedOnReload = true;

    /**
     * Plugin Instance
     */
    public static Plugin plugin;

    /**
     * BingoPrefix as String
     */
    public static String bingoPrefix;

    /**
     * BingoPrefix as Component
     */
    public static IChatMutableComponent bingoPrefixComponent;

    /**
     * This method is called at first when the server is being started
     */
    @Override
    public void onLoad()
    {
        // Set during load, before onEnable, because static initializers such as
        // BingoObjectsHandler's FILE read Main.plugin as soon as their class is first used.
        plugin = this;
        // CommandAPI has to be initialized here at load time so that the command objects built
        // later in commandRegistration can register; silentLogs keeps its startup output quiet.
        CommandAPI.onLoad(new CommandAPISpigotConfig(this).silentLogs(true));
    }

    /**
     * This method is called when the plugin is getting enabled
     */
    @Override
    public void onEnable()
    {
        // Delete default world
        if (new File(Bukkit.getWorldContainer(), "world").exists())
            WorldManager.deleteWorld(new File(Bukkit.getWorldContainer(), "world"));

        // The same gradient is built twice: once as a color-coded String for chat text and the
        // MOTD, and once as a chat component for places that take components.
        bingoPrefix = BingoUtils.generateGradientString("Bingo!", "#00b0b6", "#00f06b");
        bingoPrefixComponent = BingoUtils.generateGradientComponent("Bingo!", "#00b0b6", "#00f06b");

        // The config file is read directly from the data folder. If the file or the key is
        // missing, the value is false and the MOTD stays unchanged. The MOTD keeps only the part
        // of the Bukkit version before its first hyphen.
        if (YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"))
                .getBoolean("update-motd", false))
            Bukkit.getServer().setMotd(bingoPrefix + ChatColor.GRAY + " - " + Bukkit.getBukkitVersion().split("-")[0]);

        // This must run after bingoPrefix is assigned, because it builds on it.
        Prefix.SERVER = ChatColor.DARK_GRAY + "[" + bingoPrefix + ChatColor.DARK_GRAY + "] ";

        // Edit config file
        boolean restart = false;
        // A relative path, so it resolves against the server's working directory.
        File propertiesFile = new File("server.properties");
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(propertiesFile))
        {
            properties.load(in);

            // This checks the running server's value, not the file, because edits to the file only
            // take effect after a restart.
            if (!getServer().getAllowNether())
            {
                properties.setProperty("allow-nether", "true");
                restart = true;
            }

            // A value of 0 turns spawn protection off, so players can build and break blocks
            // around spawn.
            if (!properties.getProperty("spawn-protection").equals("0"))
            {
                properties.setProperty("spawn-protection", "0");
                restart = true;
            }

            // The file is written back even when neither value changed; Properties.store may
            // reorder the entries.
            try (FileOutputStream out = new FileOutputStream(propertiesFile))
            {
                properties.store(out, null);
            }

            // This logs only when the nether was off at startup, that is, when the file was just
            // changed.
            if (!getServer().getAllowNether())
                Bukkit.getLogger().info("Nether Enabled");
        } catch (IOException e)
        {
            // An I/O failure ends onEnable by throwing, so the restart below and all later setup
            // never run.
            restart = false;
            if (!getServer().getAllowNether())
                Bukkit.getLogger().warning("Nether could not be enabled");
            throw new RuntimeException();
        }

        // allow-end is set in the Bukkit config, not in server.properties. It is reached through
        // CraftServer's private configuration field and saveConfig method by reflection. A missing
        // member aborts the enable.
        if (!getServer().getAllowEnd())
        {
            CraftServer server = (CraftServer) Bukkit.getServer();
            try
            {
                Field field = server.getClass().getDeclaredField("configuration");
                field.setAccessible(true);
                YamlConfiguration config = (YamlConfiguration) field.get(server);
                config.set("settings.allow-end", true);

                Method saveMethod = server.getClass().getDeclaredMethod("saveConfig");
                saveMethod.setAccessible(true);
                saveMethod.invoke(server);
                Bukkit.getLogger().info("End Enabled");
                restart = true;
            } catch (NoSuchFieldException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e)
            {
                Bukkit.getLogger().warning("End could not be enabled");
                throw new RuntimeException();
            }
        }

        // Any of the three changes triggers a restart. The early return skips all registration, so
        // the plugin never runs with settings that are not yet applied.
        if (restart)
        {
            RestartFile.create();
            Bukkit.spigot().restart();
            return;
        }

        commandRegistration();
        listenerRegistration();

        // Both objects are created only for their constructors' side effects; no reference to them
        // is kept.
        new ScrollInventory(this);
        new InventorySaver(this);

        getLogger().info("Loading Objects...");
        // This runs after registration. Any object that fails to load is logged and skipped inside
        // the handler.
        BingoObjectsHandler.loadObjects();

        // Disable toast and chat announcement of all advancements
        Bukkit.advancementIterator().forEachRemaining(advancement ->
        {
            // Advancements without a display, such as recipe unlocks, have nothing to silence.
            if (advancement.getDisplay() == null)
                return;

            AdvancementDisplay displayInfo = ((CraftAdvancementDisplay) advancement.getDisplay()).getHandle();
            try
            {
                // Two fields of the server-side display handle are set to false by reflection. Any
                // error is swallowed so that one advancement cannot stop the loop.
                Field showToast = displayInfo.getClass().getDeclaredField("h");
                showToast.setAccessible(true);
                showToast.set(displayInfo, false);

                Field announce = displayInfo.getClass().getDeclaredField("i");
                announce.setAccessible(true);
                announce.set(displayInfo, false);
            } catch (Exception ignored) {}
        });

        GameActionBar.enable();

        // These Spigot settings are static and change at runtime, so player data is no longer
        // written and the user cache is saved only when the server stops.
        SpigotConfig.disablePlayerDataSaving = true;
        SpigotConfig.saveUserCacheOnStopOnly = true;
    }

    /**
     * This method is called when the plugin is getting disabled, also if this plugin is getting reloaded
     */
    @Override
    public void onDisable()
    {
        GameActionBar.disable();

        // The worlds are deleted before the objects are saved. Listeners stay registered until the
        // last step.
        WorldManager.deleteWorlds();
        BingoObjectsHandler.saveObjects();
        HandlerList.unregisterAll(this);
    }

    /**
     * Registers all commands
     */
    private void commandRegistration()
    {
        // ResourcepackCommand is constructed on its own, apart from the loop below.
        new ResourcepackCommand();

        // Each permitted subclass of the sealed AbstractCommand is created through its public
        // no-argument constructor. Any reflection failure aborts enabling.
        for (Class<?> commandClass : AbstractCommand.class.getPermittedSubclasses())
        {
            try
            {
                commandClass.getConstructor().newInstance();
            } catch (InstantiationException | IllegalAccessException | InvocationTargetException |
                     NoSuchMethodException e)
            {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Registers all Listener
     */
    private void listenerRegistration()
    {
        // Each listener is a fresh instance registered under this plugin, which lets onDisable
        // remove all of them with HandlerList.unregisterAll.
        PluginManager pluginManager = Bukkit.getPluginManager();

        pluginManager.registerEvents(new PlayerChatListener(), this);
        pluginManager.registerEvents(new PlayerJoinListener(), this);
        pluginManager.registerEvents(new GameListener(), this);
        pluginManager.registerEvents(new PlayerLeaveListener(), this);
        pluginManager.registerEvents(new WorldCreateListener(), this);
        pluginManager.registerEvents(new ServerReloadListener(), this);
        pluginManager.registerEvents(new InventoryClickListener(), this);
        pluginManager.registerEvents(new ResourcepackListener(), this);
        pluginManager.registerEvents(new ItemBuilder.ItemListener(), this);
    }
}
