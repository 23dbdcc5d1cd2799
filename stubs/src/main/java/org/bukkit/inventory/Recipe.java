// Stand-in for the server host: Recipe, written from the plug-in's calls.
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
