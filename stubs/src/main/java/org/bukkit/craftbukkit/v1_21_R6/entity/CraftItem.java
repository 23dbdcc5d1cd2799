// Stand-in for the server host: an item lying in a world, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item
{
    private ItemStack stack;

    public CraftItem(Location location, ItemStack stack)
    {
        super(UUID.randomUUID(), location, 0.25, 0.25);
        this.stack = stack;
    }

    @Override public ItemStack getItemStack() { return stack; }

    @Override public void setItemStack(ItemStack stack) { this.stack = stack; }

    @Override public EntityType getType() { return EntityType.valueOf("ITEM"); }

    @Override public String getName() { return stack.getType().name(); }
}
