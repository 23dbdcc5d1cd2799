package de.prinevex.bingo.utils.eisutils.inventory;

import de.prinevex.bingo.utils.eisutils.builder.ScrollInventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.jetbrains.annotations.NotNull;

/**
 * The type Scroll inventory holder.
 *
 * @param <T> the type parameter
 * @param holder the holder
 * @param scrollInventory the scroll inventory
 */
public record ScrollInventoryHolder<T extends InventoryHolder> (T holder, ScrollInventory scrollInventory)
        implements InventoryHolder {

    /**
     * Pairs the original holder with its scroll inventory. This holder supplies no inventory of
     * its own.
     */
    @Override
    public @NotNull Inventory getInventory()
    {
        return null;
    }
}
