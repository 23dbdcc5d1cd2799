/*
 * Pairs game structures with one material each and groups a few of them by dimension, all as
 * static collections filled once at class load through double-brace initialization, which leaves
 * them mutable. The map gives each listed structure a material to stand for it, and the two lists
 * name the nether and end structures; every structure in those lists is also a key of the map.
 */
package de.prinevex.bingo.utils.eisutils.lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.generator.structure.Structure;

/**
 * The {@code StructureList} class contains static maps and lists that associate different structures in Minecraft with specific materials or group
 * them by dimension.
 */
public final class StructureList
{
    // Map that associates a Structure with a corresponding Material
    public static Map<Structure, Material> structureMap = new HashMap<>()
    {{
        // One material per structure key, but values repeat, so a material cannot be mapped back
        // to a single structure.
        put(Structure.PILLAGER_OUTPOST, Material.CROSSBOW);
        put(Structure.MINESHAFT, Material.COBWEB);
        put(Structure.MINESHAFT_MESA, Material.TERRACOTTA);
        put(Structure.MANSION, Material.EMERALD);
        put(Structure.JUNGLE_PYRAMID, Material.MOSSY_COBBLESTONE);
        put(Structure.DESERT_PYRAMID, Material.SANDSTONE);
        put(Structure.IGLOO, Material.SNOW_BLOCK);
        put(Structure.SHIPWRECK, Material.SPRUCE_BOAT);
        put(Structure.SHIPWRECK_BEACHED, Material.BIRCH_BOAT);
        put(Structure.SWAMP_HUT, Material.LILY_PAD);
        put(Structure.MONUMENT, Material.PRISMARINE_SHARD);
        put(Structure.OCEAN_RUIN_COLD, Material.GRAVEL);
        put(Structure.OCEAN_RUIN_WARM, Material.SAND);
        put(Structure.FORTRESS, Material.NETHER_BRICKS);
        put(Structure.NETHER_FOSSIL, Material.BONE_BLOCK);
        put(Structure.END_CITY, Material.PURPUR_BLOCK);
        put(Structure.BURIED_TREASURE, Material.FILLED_MAP);
        put(Structure.BASTION_REMNANT, Material.BLACKSTONE);

        put(Structure.VILLAGE_PLAINS, Material.OAK_DOOR);
        put(Structure.VILLAGE_DESERT, Material.DEAD_BUSH);
        put(Structure.VILLAGE_SAVANNA, Material.ACACIA_DOOR);
        put(Structure.VILLAGE_SNOWY, Material.SNOWBALL);
        put(Structure.VILLAGE_TAIGA, Material.SPRUCE_DOOR);
        put(Structure.RUINED_PORTAL, Material.CRYING_OBSIDIAN);
        // Every ruined portal variant, including the nether one, maps to CRYING_OBSIDIAN, so all
        // seven share one representative material.
        put(Structure.RUINED_PORTAL_DESERT, Material.CRYING_OBSIDIAN);
        put(Structure.RUINED_PORTAL_JUNGLE, Material.CRYING_OBSIDIAN);
        put(Structure.RUINED_PORTAL_SWAMP, Material.CRYING_OBSIDIAN);
        put(Structure.RUINED_PORTAL_MOUNTAIN, Material.CRYING_OBSIDIAN);
        put(Structure.RUINED_PORTAL_OCEAN, Material.CRYING_OBSIDIAN);
        put(Structure.RUINED_PORTAL_NETHER, Material.CRYING_OBSIDIAN);
        // REINFORCED_DEEPSLATE is also in ItemList.notObtainableInSurvival, so this structure's
        // material cannot be gathered in survival.
        put(Structure.ANCIENT_CITY, Material.REINFORCED_DEEPSLATE);

        put(Structure.TRAIL_RUINS, Material.MUD_BRICKS);
        put(Structure.TRIAL_CHAMBERS, Material.TRIAL_KEY);
        // STRONGHOLD maps to ENDER_EYE, which ItemList.netherItems also lists.
        put(Structure.STRONGHOLD, Material.ENDER_EYE);
    }};

    // List of nether structures
    public static List<Structure> netherStructures = new ArrayList<>()
    {{
        // All four entries are keys of structureMap, so their materials can be found through it;
        // the list keeps this insertion order.
        add(Structure.BASTION_REMNANT);
        add(Structure.RUINED_PORTAL_NETHER);
        add(Structure.NETHER_FOSSIL);
        add(Structure.FORTRESS);
    }};

    // List of end structures
    public static List<Structure> endStructures = new ArrayList<>()
    {{
        // Only END_CITY is listed, and it maps to PURPUR_BLOCK, which ItemList.endItems also
        // contains.
        add(Structure.END_CITY);
    }};
}
