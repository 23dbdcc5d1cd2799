// Stand-in for the server host: a human (player) entity with inventories, written from the plug-in's calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permissible;

public interface HumanEntity extends LivingEntity, Permissible, InventoryHolder
{
    UUID getUniqueId();

    @Override
    PlayerInventory getInventory();

    /** The open view; the player's own "Crafting" view when no container is open. */
    InventoryView getOpenInventory();

    InventoryView openInventory(Inventory inventory);

    void closeInventory();

    ItemStack getItemOnCursor();

    void setItemOnCursor(ItemStack item);

    void setGameMode(GameMode mode);

    void setHealth(double health);

    void setFoodLevel(int level);

    void setSaturation(float saturation);
}
