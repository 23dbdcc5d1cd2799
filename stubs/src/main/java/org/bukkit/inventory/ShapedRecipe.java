// Stand-in for the server host: ShapedRecipe (a crafting grid pattern with one choice per pattern letter), written from the plug-in's calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe, Keyed {
    private final NamespacedKey key;
    private final ItemStack result;
    private String[] shape = new String[0];
    private final Map<Character, RecipeChoice> choices = new LinkedHashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    /** One to three rows of up to three letters; a space is an empty cell. */
    public ShapedRecipe shape(String... rows) {
        if (rows.length < 1 || rows.length > 3) throw new IllegalArgumentException("1 to 3 rows");
        for (String row : rows)
            if (row.isEmpty() || row.length() > 3) throw new IllegalArgumentException("1 to 3 letters per row");
        shape = rows.clone();
        return this;
    }

    public ShapedRecipe setIngredient(char letter, Material material) {
        return setIngredient(letter, new RecipeChoice.MaterialChoice(material));
    }

    public ShapedRecipe setIngredient(char letter, RecipeChoice choice) {
        if (String.join("", shape).indexOf(letter) < 0) throw new IllegalArgumentException("'" + letter + "' is not in the shape");
        choices.put(letter, choice);
        return this;
    }

    public String[] getShape() {
        return shape.clone();
    }

    /** Each letter's choice. */
    public Map<Character, RecipeChoice> getChoiceMap() {
        return new LinkedHashMap<>(choices);
    }

    /** Each letter's standing stack (the first choice); letters without a choice are absent. */
    @SuppressWarnings("deprecation")
    public Map<Character, ItemStack> getIngredientMap() {
        Map<Character, ItemStack> map = new LinkedHashMap<>();
        choices.forEach((letter, choice) -> map.put(letter, choice.getItemStack()));
        return map;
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
