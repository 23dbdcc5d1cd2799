// Stand-in for the server host: ShapelessRecipe (up to nine ingredients in any arrangement), written from the plug-in's calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapelessRecipe implements Recipe, Keyed {
    private final NamespacedKey key;
    private final ItemStack result;
    private final List<RecipeChoice> choices = new ArrayList<>();

    public ShapelessRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    public ShapelessRecipe addIngredient(Material material) {
        return addIngredient(new RecipeChoice.MaterialChoice(material));
    }

    public ShapelessRecipe addIngredient(int count, Material material) {
        // Ingredients go in one at a time, so with 8 present a count of 3 adds one and then
        // throws; Bukkit checks the total first and adds none.
        for (int i = 0; i < count; i++) addIngredient(material);
        return this;
    }

    public ShapelessRecipe addIngredient(RecipeChoice choice) {
        if (choices.size() == 9) throw new IllegalArgumentException("at most 9 ingredients");
        choices.add(choice);
        return this;
    }

    public List<RecipeChoice> getChoiceList() {
        return new ArrayList<>(choices);
    }

    /** One standing stack (the first choice) per ingredient. */
    @SuppressWarnings("deprecation")
    public List<ItemStack> getIngredientList() {
        List<ItemStack> list = new ArrayList<>();
        for (RecipeChoice choice : choices) list.add(choice.getItemStack());
        return list;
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
