package dev.jorel.commandapi;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The CommandAPI's Spigot configuration object
 */
public class CommandAPISpigotConfig extends CommandAPIBukkitConfig<CommandAPISpigotConfig> {
	/**
	 * Package-private so InternalSpigotConfig can read it.
	 */
	JavaPlugin plugin;

	public CommandAPISpigotConfig(JavaPlugin plugin) {
		super(plugin.getName());
		this.plugin = plugin;
	}

	/**
	 * Disables the automatic reloading of datapacks
	 */
	public CommandAPISpigotConfig skipReloadDatapacks(boolean skip) {
		this.skipReloadDatapacks = skip;
		return this;
	}

	@Override
	public CommandAPISpigotConfig instance() {
		return this;
	}
}
