package dev.jorel.commandapi;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The CommandAPI's internal configuration that holds the Spigot-specific configuration.
 */
public class InternalSpigotConfig extends InternalBukkitConfig {

	private final JavaPlugin plugin;

	/**
	 * Creates a new {@code InternalSpigotConfig} from the {@link CommandAPISpigotConfig} object.
	 * 
	 * @param builder The {@code CommandAPISpigotConfig} used to create this object.
	 */
	public InternalSpigotConfig(CommandAPISpigotConfig builder) {
		super(builder);
		// The builder's plugin at construction time; later changes to the builder are not picked
		// up.
		this.plugin = builder.plugin;
	}

	/**
	 * Returns the Plugin provided in the Spigot configuration
	 * 
	 * @return the Plugin.
	 */
	public JavaPlugin getPlugin() {
		return plugin;
	}

}
