// Stand-in for the server host: a container's slots, written from the plug-in's calls.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory
{
    int getSize();

    /** The item in the slot (the stored stack itself, so changes to it show in the slot), or null. */
    ItemStack getItem(int index);

    /** Stores a copy of the item; null or air empties the slot. */
    void setItem(int index, ItemStack item);

    ItemStack[] getContents();

    void setContents(ItemStack[] items);

    /** Adds the items to similar stacks, then to empty slots; returns what did not fit, by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    void clear();

    void clear(int index);

    InventoryHolder getHolder();

    InventoryType getType();
}
