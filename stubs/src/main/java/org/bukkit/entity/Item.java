// Stand-in for the server host: an item lying in the world, written from the plug-in's calls.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity
{
    ItemStack getItemStack();
}
