/*
 * Fixed lookup tables for biomes, built once when the class loads using anonymous-subclass
 * initializer blocks. biomeMap gives one display material per biome, and netherBiomes and
 * endBiomes list the biomes of those two dimensions. Every biome in the two lists is also a key in
 * biomeMap, so a material lookup for any of them finds an entry. All three collections are public,
 * static and mutable, so a change made by any caller is seen everywhere.
 */
package de.prinevex.bingo.utils.eisutils.lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.block.Biome;

/**
 * Provides categorized lists of biomes and a mapping of biomes to associated materials.
 * Includes Nether and End biome lists.
 *
 */
public final class BiomeList
{
    /**
     * A mapping of biomes to materials associated with them.
     */
    public static Map<Biome, Material> biomeMap = new HashMap<>()
    {{
        // The map has 65 entries; a biome not listed here makes get return null, so callers need a
        // fallback for biomes outside this set.
        put(Biome.OCEAN, Material.SEA_LANTERN);
        put(Biome.PLAINS, Material.HAY_BLOCK);
        put(Biome.DESERT, Material.CACTUS);
        put(Biome.WINDSWEPT_HILLS, Material.GRAVEL);
        put(Biome.FOREST, Material.OAK_SAPLING);
        put(Biome.TAIGA, Material.SPRUCE_SAPLING);
        put(Biome.SWAMP, Material.LILY_PAD);
        put(Biome.MANGROVE_SWAMP, Material.MANGROVE_LEAVES);
        put(Biome.RIVER, Material.SALMON);
        put(Biome.NETHER_WASTES, Material.NETHERRACK);
        put(Biome.THE_END, Material.DRAGON_EGG);
        put(Biome.FROZEN_OCEAN, Material.ICE);
        // ICE is used for both FROZEN_OCEAN and FROZEN_RIVER, so a material does not identify a
        // single biome and a reverse lookup is ambiguous.
        put(Biome.FROZEN_RIVER, Material.ICE);
        put(Biome.SNOWY_PLAINS, Material.SNOW_BLOCK);
        put(Biome.MUSHROOM_FIELDS, Material.RED_MUSHROOM);
        put(Biome.BEACH, Material.SAND);
        put(Biome.JUNGLE, Material.JUNGLE_SAPLING);
        put(Biome.SPARSE_JUNGLE, Material.COCOA_BEANS);
        put(Biome.DEEP_OCEAN, Material.NAUTILUS_SHELL);
        put(Biome.STONY_SHORE, Material.COBBLESTONE);
        put(Biome.SNOWY_BEACH, Material.SNOW);
        put(Biome.BIRCH_FOREST, Material.BIRCH_SAPLING);
        put(Biome.DARK_FOREST, Material.DARK_OAK_SAPLING);
        put(Biome.SNOWY_TAIGA, Material.STRIPPED_SPRUCE_LOG);
        put(Biome.OLD_GROWTH_PINE_TAIGA, Material.PODZOL);
        put(Biome.WINDSWEPT_FOREST, Material.OAK_LEAVES);
        put(Biome.SAVANNA, Material.ACACIA_SAPLING);
        put(Biome.SAVANNA_PLATEAU, Material.GRASS_BLOCK);
        put(Biome.BADLANDS, Material.TERRACOTTA);
        put(Biome.WOODED_BADLANDS, Material.COARSE_DIRT);
        put(Biome.SMALL_END_ISLANDS, Material.END_ROD);
        put(Biome.END_MIDLANDS, Material.CHORUS_FRUIT);
        put(Biome.END_HIGHLANDS, Material.PURPUR_BLOCK);
        put(Biome.END_BARRENS, Material.END_STONE);
        put(Biome.WARM_OCEAN, Material.TROPICAL_FISH);
        put(Biome.LUKEWARM_OCEAN, Material.KELP);
        put(Biome.COLD_OCEAN, Material.COD);
        put(Biome.DEEP_LUKEWARM_OCEAN, Material.SEAGRASS);
        put(Biome.DEEP_COLD_OCEAN, Material.INK_SAC);
        put(Biome.DEEP_FROZEN_OCEAN, Material.BLUE_ICE);
        // THE_VOID is a key as well, so iterating the map also yields it alongside the naturally
        // generating biomes.
        put(Biome.THE_VOID, Material.STRUCTURE_VOID);
        put(Biome.SUNFLOWER_PLAINS, Material.SUNFLOWER);
        put(Biome.WINDSWEPT_GRAVELLY_HILLS, Material.FLINT);
        put(Biome.FLOWER_FOREST, Material.POPPY);
        // BLUE_ICE also appears for DEEP_FROZEN_OCEAN, the second material shared by two biomes.
        put(Biome.ICE_SPIKES, Material.BLUE_ICE);
        put(Biome.OLD_GROWTH_BIRCH_FOREST, Material.BIRCH_LEAVES);
        put(Biome.OLD_GROWTH_SPRUCE_TAIGA, Material.SPRUCE_LEAVES);
        put(Biome.WINDSWEPT_SAVANNA, Material.ACACIA_LEAVES);
        put(Biome.ERODED_BADLANDS, Material.DEAD_BUSH);
        put(Biome.BAMBOO_JUNGLE, Material.BAMBOO);
        put(Biome.SOUL_SAND_VALLEY, Material.SOUL_SAND);
        put(Biome.CRIMSON_FOREST, Material.CRIMSON_FUNGUS);
        put(Biome.WARPED_FOREST, Material.WARPED_FUNGUS);
        put(Biome.BASALT_DELTAS, Material.BASALT);
        put(Biome.DRIPSTONE_CAVES, Material.POINTED_DRIPSTONE);
        put(Biome.LUSH_CAVES, Material.GLOW_BERRIES);
        put(Biome.DEEP_DARK, Material.SCULK);
        put(Biome.MEADOW, Material.DANDELION);
        put(Biome.GROVE, Material.POWDER_SNOW_BUCKET);
        put(Biome.SNOWY_SLOPES, Material.SNOWBALL);
        put(Biome.FROZEN_PEAKS, Material.PACKED_ICE);
        put(Biome.JAGGED_PEAKS, Material.STONE);
        put(Biome.STONY_PEAKS, Material.CALCITE);
        put(Biome.CHERRY_GROVE, Material.CHERRY_SAPLING);
        // HashMap keeps no insertion order, so iterating the entries does not follow the order of
        // these lines.
        put(Biome.PALE_GARDEN, Material.CREAKING_HEART);
    }};

    /**
     * A list of biomes specific to the Nether dimension.
     */
    public static List<Biome> netherBiomes = new ArrayList<>()
    {{
        // Five Nether biomes, each also mapped in biomeMap, for example CRIMSON_FOREST to
        // CRIMSON_FUNGUS.
        add(Biome.CRIMSON_FOREST);
        add(Biome.WARPED_FOREST);
        add(Biome.SOUL_SAND_VALLEY);
        add(Biome.NETHER_WASTES);
        add(Biome.BASALT_DELTAS);
    }};

    /**
     * A list of biomes specific to the End dimension.
     */
    public static List<Biome> endBiomes = new ArrayList<>()
    {{
        // Five End biomes, each also mapped in biomeMap, for example THE_END to DRAGON_EGG;
        // ArrayList keeps this listed order.
        add(Biome.THE_END);
        add(Biome.END_HIGHLANDS);
        add(Biome.END_MIDLANDS);
        add(Biome.END_BARRENS);
        add(Biome.SMALL_END_ISLANDS);
    }};
}
