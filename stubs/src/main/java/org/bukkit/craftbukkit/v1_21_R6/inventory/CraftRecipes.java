// Stand-in for the server host: CraftRecipes (the server's recipe book: a small data set of real crafting, smelting and smithing recipes, looked up by result), written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.inventory;

import static org.bukkit.Material.*;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.RecipeChoice.MaterialChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.SmithingRecipe;

public final class CraftRecipes {
    private static List<Recipe> recipes;

    private CraftRecipes() {
    }

    /** Every recipe whose result has the item's material, in the order the server knows them. */
    public static List<Recipe> getRecipesFor(ItemStack item) {
        List<Recipe> found = new ArrayList<>();
        // A null item gives an empty list here, while the server's recipe lookup rejects a null
        // item with an exception.
        if (item == null) return found;
        for (Recipe recipe : all())
            if (recipe.getResult().getType() == item.getType()) found.add(recipe);
        return found;
    }

    private static synchronized List<Recipe> all() {
        if (recipes == null) recipes = build();
        return recipes;
    }

    /**
     * Only this fixed handful of vanilla recipes is known, with no blasting, smoking, campfire or
     * stonecutting recipes and none added at run time, whereas the server lists every loaded
     * recipe.
     */
    private static List<Recipe> build() {
        MaterialChoice planks = new MaterialChoice(OAK_PLANKS, SPRUCE_PLANKS, BIRCH_PLANKS, JUNGLE_PLANKS, ACACIA_PLANKS,
                DARK_OAK_PLANKS, MANGROVE_PLANKS, CHERRY_PLANKS, PALE_OAK_PLANKS, BAMBOO_PLANKS, CRIMSON_PLANKS,
                WARPED_PLANKS);
        MaterialChoice stones = new MaterialChoice(COBBLESTONE, COBBLED_DEEPSLATE, BLACKSTONE);
        MaterialChoice coals = new MaterialChoice(COAL, CHARCOAL);
        List<Recipe> list = new ArrayList<>();

        list.add(shaped(CRAFTING_TABLE, 1, new String[]{"##", "##"}, '#', planks));
        list.add(shaped(STICK, 4, new String[]{"#", "#"}, '#', planks));
        list.add(shaped(TORCH, 4, new String[]{"X", "#"}, 'X', coals, '#', STICK));
        list.add(shaped(SOUL_TORCH, 4, new String[]{"X", "#", "S"}, 'X', coals, '#', STICK, 'S',
                new MaterialChoice(SOUL_SAND, SOUL_SOIL)));
        list.add(shaped(FURNACE, 1, new String[]{"###", "# #", "###"}, '#', stones));
        list.add(shaped(CHEST, 1, new String[]{"###", "# #", "###"}, '#', planks));
        list.add(shaped(PAPER, 3, new String[]{"###"}, '#', SUGAR_CANE));
        list.add(shaped(CLOCK, 1, new String[]{" # ", "#X#", " # "}, '#', GOLD_INGOT, 'X', REDSTONE));
        list.add(shaped(QUARTZ_BLOCK, 1, new String[]{"##", "##"}, '#', QUARTZ));
        list.add(shaped(SNOW_BLOCK, 1, new String[]{"##", "##"}, '#', SNOWBALL));
        list.add(shaped(GLOWSTONE, 1, new String[]{"##", "##"}, '#', GLOWSTONE_DUST));
        list.add(shaped(HAY_BLOCK, 1, new String[]{"###", "###", "###"}, '#', WHEAT));
        list.add(shaped(BONE_BLOCK, 1, new String[]{"###", "###", "###"}, '#', BONE_MEAL));
        list.add(shaped(POLISHED_BASALT, 4, new String[]{"##", "##"}, '#', BASALT));
        list.add(shaped(END_STONE_BRICKS, 4, new String[]{"##", "##"}, '#', END_STONE));
        list.add(shaped(REDSTONE_LAMP, 1, new String[]{" R ", "RGR", " R "}, 'R', REDSTONE, 'G', GLOWSTONE));
        list.add(shaped(SOUL_LANTERN, 1, new String[]{"XXX", "X#X", "XXX"}, 'X', IRON_NUGGET, '#', SOUL_TORCH));
        list.add(shaped(BEACON, 1, new String[]{"GGG", "GSG", "OOO"}, 'G', GLASS, 'S', NETHER_STAR, 'O', OBSIDIAN));
        list.add(shaped(ENDER_CHEST, 1, new String[]{"OOO", "OEO", "OOO"}, 'O', OBSIDIAN, 'E', ENDER_EYE));
        list.add(shaped(BREWING_STAND, 1, new String[]{" B ", "###"}, 'B', BLAZE_ROD, '#', stones));
        list.add(shaped(ENCHANTING_TABLE, 1, new String[]{" B ", "D#D", "###"}, 'B', BOOK, 'D', DIAMOND, '#', OBSIDIAN));
        list.add(shaped(DIAMOND_SWORD, 1, new String[]{"X", "X", "#"}, 'X', DIAMOND, '#', STICK));
        list.add(shaped(DIAMOND_PICKAXE, 1, new String[]{"XXX", " # ", " # "}, 'X', DIAMOND, '#', STICK));
        list.add(shaped(RED_BED, 1, new String[]{"###", "XXX"}, '#', RED_WOOL, 'X', planks));

        list.add(shapeless(OAK_PLANKS, 4, OAK_LOG));
        list.add(shapeless(BOOK, 1, PAPER, PAPER, PAPER, LEATHER));
        list.add(shapeless(WRITABLE_BOOK, 1, BOOK, INK_SAC, FEATHER));
        list.add(shapeless(BLAZE_POWDER, 2, BLAZE_ROD));
        list.add(shapeless(MAGMA_CREAM, 1, BLAZE_POWDER, SLIME_BALL));
        list.add(shapeless(ENDER_EYE, 1, ENDER_PEARL, BLAZE_POWDER));
        list.add(shapeless(NETHERITE_INGOT, 1, NETHERITE_SCRAP, NETHERITE_SCRAP, NETHERITE_SCRAP, NETHERITE_SCRAP,
                GOLD_INGOT, GOLD_INGOT, GOLD_INGOT, GOLD_INGOT));
        list.add(shapeless(LIME_DYE, 2, GREEN_DYE, WHITE_DYE));

        // Each result's inputs are merged into one furnace recipe, whereas the server keeps a
        // separate recipe per input, such as iron_ingot_from_smelting_raw_iron.
        list.add(smelting(IRON_INGOT, RAW_IRON, IRON_ORE, DEEPSLATE_IRON_ORE));
        list.add(smelting(NETHERITE_SCRAP, ANCIENT_DEBRIS));
        list.add(smelting(CHARCOAL, OAK_LOG, SPRUCE_LOG, BIRCH_LOG));
        list.add(smelting(POPPED_CHORUS_FRUIT, CHORUS_FRUIT));
        list.add(smelting(SMOOTH_BASALT, BASALT));
        list.add(smelting(GLASS, SAND, RED_SAND));
        list.add(smelting(QUARTZ, NETHER_QUARTZ_ORE));
        list.add(smelting(STONE, COBBLESTONE));

        // These are plain smithing recipes with no template slot, while the server's netherite
        // upgrades are smithing transform recipes that also need the netherite upgrade template.
        list.add(smithing(NETHERITE_SWORD, DIAMOND_SWORD, NETHERITE_INGOT));
        list.add(smithing(NETHERITE_PICKAXE, DIAMOND_PICKAXE, NETHERITE_INGOT));
        return List.copyOf(list);
    }

    /** letterAndIngredient alternates a pattern letter and its ingredient (a Material or a RecipeChoice). */
    private static ShapedRecipe shaped(Material result, int amount, String[] shape, Object... letterAndIngredient) {
        ShapedRecipe recipe = new ShapedRecipe(key(result, ""), new ItemStack(result, amount)).shape(shape);
        for (int i = 0; i < letterAndIngredient.length; i += 2) {
            char letter = (Character) letterAndIngredient[i];
            Object ingredient = letterAndIngredient[i + 1];
            recipe.setIngredient(letter, ingredient instanceof Material m ? new MaterialChoice(m) : (RecipeChoice) ingredient);
        }
        return recipe;
    }

    private static ShapelessRecipe shapeless(Material result, int amount, Material... ingredients) {
        ShapelessRecipe recipe = new ShapelessRecipe(key(result, ""), new ItemStack(result, amount));
        for (Material ingredient : ingredients) recipe.addIngredient(ingredient);
        return recipe;
    }

    private static FurnaceRecipe smelting(Material result, Material... inputs) {
        return new FurnaceRecipe(key(result, "_from_smelting"), new ItemStack(result), new MaterialChoice(inputs));
    }

    private static SmithingRecipe smithing(Material result, Material base, Material addition) {
        return new SmithingRecipe(key(result, "_smithing"), new ItemStack(result), new MaterialChoice(base),
                new MaterialChoice(addition));
    }

    private static NamespacedKey key(Material result, String suffix) {
        return NamespacedKey.minecraft(result.getKey().getKey() + suffix);
    }
}
