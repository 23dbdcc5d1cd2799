// Stand-in for the server host: an item lying in a world, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.entity;

import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item
{
    private final ItemStack stack;

    public CraftItem(Location location, ItemStack stack)
    {
        super(location);
        this.stack = stack;
    }

    @Override public ItemStack getItemStack() { return stack; }
}
