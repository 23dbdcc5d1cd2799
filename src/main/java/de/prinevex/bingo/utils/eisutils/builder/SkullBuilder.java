package de.prinevex.bingo.utils.eisutils.builder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * A builder for creating custom skull items.
 * <p>
 * This class extends {@link ItemBuilder} and provides a convenient way to create
 * skull items with specific owners.
 * </p>
 */
public class SkullBuilder extends ItemBuilder
{

	/**
	 * Constructs a new SkullBuilder.
	 * <p>
	 * This constructor initializes the builder with a player head item.
	 * </p>
	 */
	public SkullBuilder()
	{
		super(Material.PLAYER_HEAD);
	}

	/**
	 * Creates a new SkullBuilder for a skull with the given player name.
	 *
	 * @param name The name of the player whose skin should be used for the skull.
	 * @return A new SkullBuilder instance.
	 */
	@SuppressWarnings("deprecation")
	public static SkullBuilder skullFromName(String name)
	{
		SkullBuilder skullBuilder = new SkullBuilder();
		// The cast holds because the constructor always starts from PLAYER_HEAD, so the builder's
		// meta is a SkullMeta.
		SkullMeta skullMeta = (SkullMeta) skullBuilder.meta;
		// The profile is built from the name alone, without a UUID.
		skullMeta.setOwnerProfile(Bukkit.createPlayerProfile(name));
		// Storing the meta back keeps the builder holding the instance that now carries the
		// profile.
		skullBuilder.meta = skullMeta;
		return skullBuilder;
	}
}
