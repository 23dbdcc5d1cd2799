/*
 * Builds fixed lookup tables of Bukkit materials once, when the class loads. A base list keeps
 * every item material except air and constants marked experimental, and the ItemStack list and the
 * survival-exclusion list are both derived from it. Static fields initialize top to bottom, so
 * materials must stay declared first; moved below a field that reads it, it would still be null
 * and class loading would fail. The stream-built lists are unmodifiable, while the double-brace
 * lists are ordinary mutable ArrayList subclasses. Enchantments are looked up per call, not
 * cached.
 */
package de.prinevex.bingo.utils.eisutils.lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.MinecraftExperimental;
import org.bukkit.Registry;
import org.bukkit.Tag;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

/**
 * The ItemList class provides static lists of items and related functions.
 */
public final class ItemList
{
    // List of all items, excluding air and experimental materials
    public static List<Material> materials = Arrays.stream(Material.values()).filter(m -> m.isItem() & !m.isAir())
            .filter(m ->
            {
                // Each enum constant is also a public static field of Material named by name(), so
                // reflection can read the annotation placed on that constant.
                try
                {
                    // A constant carrying the experimental annotation yields false here and is
                    // dropped, so such items never reach materials, itemStacks or the name-based
                    // filters below.
                    return !Material.class.getDeclaredField(m.name()).isAnnotationPresent(MinecraftExperimental.class);
                } catch(NoSuchFieldException e)
                {
                    // A material with no matching field is excluded rather than kept, so a failed
                    // lookup can only shrink the list.
                    return false;
                }
            }).toList();

    /**
     * One stack per material, in the same order as materials, built with the single-argument
     * constructor, so each has the default amount of one; the result is unmodifiable.
     */
    public static List<ItemStack> itemStacks = materials.stream().map(ItemStack::new).toList();

    // List of items that are not obtainable in survival
    public static List<Material> notObtainableInSurvival = new ArrayList<>()
    {{
        // Double-brace initialization runs these add calls in an instance initializer of an
        // anonymous ArrayList subclass, so the list is mutable and keeps insertion order.
        add(Material.BEDROCK);
        add(Material.BUDDING_AMETHYST);
        add(Material.CHORUS_PLANT);
        add(Material.SPAWNER);
        add(Material.FARMLAND);
        add(Material.INFESTED_STONE);
        add(Material.INFESTED_COBBLESTONE);
        add(Material.INFESTED_STONE_BRICKS);
        add(Material.INFESTED_MOSSY_STONE_BRICKS);
        add(Material.INFESTED_CRACKED_STONE_BRICKS);
        add(Material.INFESTED_CHISELED_STONE_BRICKS);
        add(Material.INFESTED_DEEPSLATE);
        add(Material.REINFORCED_DEEPSLATE);
        add(Material.END_PORTAL_FRAME);
        add(Material.COMMAND_BLOCK);
        add(Material.BARRIER);
        add(Material.LIGHT);
        add(Material.REPEATING_COMMAND_BLOCK);
        add(Material.CHAIN_COMMAND_BLOCK);
        add(Material.STRUCTURE_VOID);
        add(Material.STRUCTURE_BLOCK);
        add(Material.JIGSAW);
        add(Material.PLAYER_HEAD);
        add(Material.COMMAND_BLOCK_MINECART);
        add(Material.SPLASH_POTION);
        add(Material.TIPPED_ARROW);
        add(Material.LINGERING_POTION);
        add(Material.POTION);
        add(Material.KNOWLEDGE_BOOK);
        add(Material.DEBUG_STICK);
        add(Material.VAULT);
        add(Material.TRIAL_SPAWNER);
        add(Material.DIRT_PATH);
        add(Material.FROGSPAWN);
        add(Material.SUSPICIOUS_SAND);
        add(Material.SUSPICIOUS_GRAVEL);
        add(Material.PETRIFIED_OAK_SLAB);
        add(Material.TEST_BLOCK);
        add(Material.TEST_INSTANCE_BLOCK);
        
        // Substring matches on constant names pick up whole families without listing them; because
        // they filter materials, experimental members are already gone and never added.
        addAll(materials.stream().filter(m -> m.name().contains("SPAWN_EGG")).toList());
        // Any disc whose name contains this text lands here, so MUSIC_DISC_TEARS ends up in both
        // this list and netherItems.
        addAll(materials.stream().filter(m -> m.name().contains("MUSIC_DISC")).toList());
        // Contains matches, so every name containing BANNER_PATTERN, whatever its prefix, is
        // added.
        addAll(materials.stream().filter(m -> m.name().contains("BANNER_PATTERN")).toList());
        // Armor trim templates are found only by luck in structures.
        addAll(materials.stream().filter(m -> m.name().contains("ARMOR_TRIM_SMITHING_TEMPLATE")).toList());
    }};

    // List of items that can only be obtained in the nether
    public static List<Material> netherItems = new ArrayList<>()
    {{
        // Hand-kept list, checked only by membership; entries are added in this order and nothing
        // filters out repeats or materials absent from materials.
        add(Material.CRIMSON_NYLIUM);
        add(Material.WARPED_NYLIUM);
        add(Material.CRIMSON_PLANKS);
        add(Material.WARPED_PLANKS);
        add(Material.NETHER_GOLD_ORE);
        add(Material.NETHER_QUARTZ_ORE);
        add(Material.ANCIENT_DEBRIS);
        add(Material.NETHERITE_BLOCK);
        add(Material.CRIMSON_STEM);
        add(Material.WARPED_STEM);
        add(Material.STRIPPED_CRIMSON_STEM);
        add(Material.STRIPPED_WARPED_STEM);
        add(Material.STRIPPED_CRIMSON_HYPHAE);
        add(Material.STRIPPED_WARPED_HYPHAE);
        add(Material.CRIMSON_HYPHAE);
        add(Material.WARPED_HYPHAE);
        add(Material.CRIMSON_FUNGUS);
        add(Material.WARPED_FUNGUS);
        add(Material.CRIMSON_ROOTS);
        add(Material.WARPED_ROOTS);
        add(Material.NETHER_SPROUTS);
        add(Material.WEEPING_VINES);
        add(Material.TWISTING_VINES);
        add(Material.CRIMSON_SLAB);
        add(Material.WARPED_SLAB);
        add(Material.CRIMSON_FENCE);
        add(Material.WARPED_FENCE);
        add(Material.SOUL_SAND);
        add(Material.SOUL_SOIL);
        add(Material.BASALT);
        add(Material.POLISHED_BASALT);
        add(Material.SMOOTH_BASALT);
        add(Material.ENDER_CHEST);
        add(Material.CRIMSON_STAIRS);
        add(Material.WARPED_STAIRS);
        add(Material.BEACON);
        add(Material.BLACKSTONE_WALL);
        add(Material.POLISHED_BLACKSTONE_WALL);
        add(Material.POLISHED_BLACKSTONE_BRICK_WALL);
        add(Material.CHISELED_QUARTZ_BLOCK);
        add(Material.QUARTZ_BLOCK);
        add(Material.QUARTZ_BRICKS);
        add(Material.QUARTZ_PILLAR);
        add(Material.QUARTZ_STAIRS);
        add(Material.NETHER_WART_BLOCK);
        add(Material.WARPED_WART_BLOCK);
        add(Material.COMPARATOR);
        add(Material.REDSTONE_LAMP);
        add(Material.DAYLIGHT_DETECTOR);
        add(Material.POLISHED_BLACKSTONE_BUTTON);
        add(Material.CRIMSON_BUTTON);
        add(Material.WARPED_BUTTON);
        add(Material.POLISHED_BLACKSTONE_PRESSURE_PLATE);
        add(Material.CRIMSON_PRESSURE_PLATE);
        add(Material.WARPED_PRESSURE_PLATE);
        add(Material.CRIMSON_DOOR);
        add(Material.WARPED_DOOR);
        add(Material.CRIMSON_TRAPDOOR);
        add(Material.WARPED_TRAPDOOR);
        add(Material.CRIMSON_FENCE_GATE);
        add(Material.WARPED_FENCE_GATE);
        add(Material.WARPED_FUNGUS_ON_A_STICK);
        add(Material.QUARTZ);
        add(Material.NETHERITE_INGOT);
        add(Material.NETHERITE_SCRAP);
        add(Material.NETHERITE_SWORD);
        add(Material.NETHERITE_SHOVEL);
        add(Material.NETHERITE_PICKAXE);
        add(Material.NETHERITE_AXE);
        add(Material.NETHERITE_HOE);
        add(Material.NETHERITE_HELMET);
        add(Material.NETHERITE_CHESTPLATE);
        add(Material.NETHERITE_LEGGINGS);
        add(Material.NETHERITE_BOOTS);
        add(Material.NETHERITE_BLOCK);
        add(Material.CRIMSON_SIGN);
        add(Material.WARPED_SIGN);
        add(Material.CRIMSON_HANGING_SIGN);
        add(Material.WARPED_HANGING_SIGN);
        add(Material.SOUL_TORCH);
        add(Material.GLOWSTONE);
        add(Material.BLAZE_ROD);
        add(Material.GHAST_TEAR);
        add(Material.NETHER_WART);
        add(Material.BLAZE_POWDER);
        add(Material.MAGMA_CREAM);
        add(Material.BREWING_STAND);
        add(Material.ENDER_EYE);
        add(Material.PIGLIN_HEAD);
        add(Material.NETHER_STAR);
        add(Material.END_CRYSTAL);
        add(Material.SPECTRAL_ARROW);
        add(Material.SOUL_LANTERN);
        add(Material.SOUL_CAMPFIRE);
        add(Material.SHROOMLIGHT);
        add(Material.LODESTONE);
        add(Material.BLACKSTONE);
        add(Material.BLACKSTONE_SLAB);
        add(Material.BLACKSTONE_STAIRS);
        add(Material.GILDED_BLACKSTONE);
        add(Material.POLISHED_BLACKSTONE);
        add(Material.POLISHED_BLACKSTONE_SLAB);
        add(Material.POLISHED_BLACKSTONE_STAIRS);
        add(Material.CHISELED_POLISHED_BLACKSTONE);
        add(Material.POLISHED_BLACKSTONE_BRICKS);
        add(Material.POLISHED_BLACKSTONE_BRICK_SLAB);
        add(Material.POLISHED_BLACKSTONE_BRICK_STAIRS);
        add(Material.CRACKED_POLISHED_BLACKSTONE_BRICKS);
        add(Material.RESPAWN_ANCHOR);
        add(Material.NETHERITE_UPGRADE_SMITHING_TEMPLATE);
        add(Material.OCHRE_FROGLIGHT);
        add(Material.VERDANT_FROGLIGHT);
        add(Material.PEARLESCENT_FROGLIGHT);
        add(Material.DRIED_GHAST);
        add(Material.MUSIC_DISC_TEARS);
        // All eight copper bulb variants, waxed and unwaxed at each oxidation stage, are listed
        // one by one rather than matched by name.
        add(Material.COPPER_BULB);
        add(Material.EXPOSED_COPPER_BULB);
        add(Material.WEATHERED_COPPER_BULB);
        add(Material.OXIDIZED_COPPER_BULB);
        add(Material.WAXED_COPPER_BULB);
        add(Material.WAXED_EXPOSED_COPPER_BULB);
        add(Material.WAXED_WEATHERED_COPPER_BULB);
        add(Material.WAXED_OXIDIZED_COPPER_BULB);
    }};

    // List of items that can only be obtained in the end
    public static List<Material> endItems = new ArrayList<>()
    {{
        // Hand-kept list of end-only materials, completed below with a tag lookup.
        add(Material.PURPUR_SLAB);
        add(Material.END_ROD);
        add(Material.CHORUS_FLOWER);
        add(Material.PURPUR_BLOCK);
        add(Material.PURPUR_PILLAR);
        add(Material.PURPUR_STAIRS);
        add(Material.END_STONE);
        add(Material.END_STONE_BRICKS);
        add(Material.DRAGON_EGG);
        add(Material.END_STONE_BRICK_WALL);
        add(Material.END_STONE_BRICK_STAIRS);
        add(Material.END_STONE_BRICK_SLAB);
        add(Material.ELYTRA);
        add(Material.DRAGON_HEAD);
        add(Material.CHORUS_FRUIT);
        add(Material.POPPED_CHORUS_FRUIT);
        add(Material.DRAGON_BREATH);
        add(Material.SHULKER_SHELL);

        // Takes every material the server's shulker box tag holds when the class loads; the tag
        // gives a set, so these entries follow the set's iteration order, not a fixed one.
        addAll(Tag.SHULKER_BOXES.getValues());
    }};

    /**
     * Returns a list of enchantments that can be applied to the given ItemStack.
     *
     * @param item The ItemStack for which we want to find the available enchantments.
     * @return A list of enchantments that can be applied to the given ItemStack.
     */
    public static List<Enchantment> getAvailableEnchantments(ItemStack item)
    {
        // Streams the whole enchantment registry on every call and keeps each enchantment whose
        // canEnchantItem accepts the stack; if none accept it, the unmodifiable result is empty.
        return Registry.ENCHANTMENT.stream().filter(enchantment -> enchantment.canEnchantItem(item)).toList();
    }
}
