package de.prinevex.bingo.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Manages the temporary saving and restoring of player data, such as inventories and locations.
 */
public class PlayerSessionManager
{
    /*-------------------------* Variables *-------------------------*/

    /**
     * A map to store temporarily saved inventories, with the player's UUID as the key.
     */
    private static final Map<UUID, ItemStack[]> savedInventories = new HashMap<>();

    /**
     * A map to store temporarily saved locations, with the player's UUID as the key.
     */
    private static final Map<UUID, Location> savedLocations = new HashMap<>();

    /*-------------------------* Methods *-------------------------*/

    /**
     * Saves a player's current inventory to a temporary storage.
     *
     * @param player The player whose inventory is to be saved.
     */
    public static void saveInventory(Player player)
    {
        // Saving again for the same player replaces the earlier entry, so only the most recent
        // inventory can be restored.
        savedInventories.put(player.getUniqueId(), player.getInventory().getContents());
    }

    /**
     * Restores a player's inventory from the temporary storage.
     *
     * @param player The player whose inventory should be restored.
     */
    public static void restoreInventory(Player player)
    {
        // Restoring leaves the entry in place, so calling this again applies the same contents
        // until clearPlayerData runs.
        ItemStack[] contents = savedInventories.get(player.getUniqueId());
        // Without a saved inventory the current one stays as it is.
        if(contents != null)
            player.getInventory().setContents(contents);
    }

    /**
     * Saves a player's current location to a temporary storage.
     *
     * @param player The player whose location is to be saved.
     */
    public static void saveLocation(Player player)
    {
        // The clone keeps the stored location independent of the object returned by getLocation.
        savedLocations.put(player.getUniqueId(), player.getLocation().clone());
    }

    /**
     * Restores a player's location from the temporary storage by teleporting them.
     *
     * @param player The player to be teleported.
     */
    public static void restoreLocation(Player player)
    {
        Location loc = savedLocations.get(player.getUniqueId());
        // Without a saved location the player is not moved, and the entry stays after teleporting.
        if(loc != null)
            player.teleport(loc);
    }

    /**
     * Clears all saved inventories and locations.
     */
    public static void clearPlayerData()
    {
        // Clears the data of every player at once, since there is no per-player removal.
        savedInventories.clear();
        savedLocations.clear();
    }

}
