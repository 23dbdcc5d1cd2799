// Stand-in for the server host: FurnaceRecipe (smelting one input), written from the plug-in's calls.
package org.bukkit.inventory;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

public class FurnaceRecipe implements Recipe, Keyed {
    private final NamespacedKey key;
    private final ItemStack result;
    private final RecipeChoice input;

    public FurnaceRecipe(NamespacedKey key, ItemStack result, RecipeChoice input) {
        this.key = key;
        this.result = result.clone();
        this.input = input;
    }

    public RecipeChoice getInputChoice() {
        return input;
    }

    @Override
    public ItemStack getResult() {
        return result.clone();
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }
}
