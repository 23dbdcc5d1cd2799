// Stand-in for the server host: Structure (the server's structures, each a public static field, listed by Registry.STRUCTURE), written from the plug-in's calls.
package org.bukkit.generator.structure;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

/**
 * Bukkit's Structure is abstract and fills these fields by looking their keys up in the server's
 * registry; here each is built directly from its minecraft key with a fixed type, and a structure
 * not listed here has no constant at all.
 */
public final class Structure implements Keyed {
    public static final Structure PILLAGER_OUTPOST = new Structure("pillager_outpost", StructureType.JIGSAW);
    public static final Structure MINESHAFT = new Structure("mineshaft", StructureType.MINESHAFT);
    public static final Structure MINESHAFT_MESA = new Structure("mineshaft_mesa", StructureType.MINESHAFT);
    public static final Structure MANSION = new Structure("mansion", StructureType.WOODLAND_MANSION);
    public static final Structure JUNGLE_PYRAMID = new Structure("jungle_pyramid", StructureType.JUNGLE_TEMPLE);
    public static final Structure DESERT_PYRAMID = new Structure("desert_pyramid", StructureType.DESERT_PYRAMID);
    public static final Structure IGLOO = new Structure("igloo", StructureType.IGLOO);
    public static final Structure SHIPWRECK = new Structure("shipwreck", StructureType.SHIPWRECK);
    public static final Structure SHIPWRECK_BEACHED = new Structure("shipwreck_beached", StructureType.SHIPWRECK);
    public static final Structure SWAMP_HUT = new Structure("swamp_hut", StructureType.SWAMP_HUT);
    public static final Structure STRONGHOLD = new Structure("stronghold", StructureType.STRONGHOLD);
    public static final Structure MONUMENT = new Structure("monument", StructureType.OCEAN_MONUMENT);
    public static final Structure OCEAN_RUIN_COLD = new Structure("ocean_ruin_cold", StructureType.OCEAN_RUIN);
    public static final Structure OCEAN_RUIN_WARM = new Structure("ocean_ruin_warm", StructureType.OCEAN_RUIN);
    public static final Structure FORTRESS = new Structure("fortress", StructureType.FORTRESS);
    public static final Structure NETHER_FOSSIL = new Structure("nether_fossil", StructureType.NETHER_FOSSIL);
    public static final Structure END_CITY = new Structure("end_city", StructureType.END_CITY);
    public static final Structure BURIED_TREASURE = new Structure("buried_treasure", StructureType.BURIED_TREASURE);
    public static final Structure BASTION_REMNANT = new Structure("bastion_remnant", StructureType.JIGSAW);
    public static final Structure VILLAGE_PLAINS = new Structure("village_plains", StructureType.JIGSAW);
    public static final Structure VILLAGE_DESERT = new Structure("village_desert", StructureType.JIGSAW);
    public static final Structure VILLAGE_SAVANNA = new Structure("village_savanna", StructureType.JIGSAW);
    public static final Structure VILLAGE_SNOWY = new Structure("village_snowy", StructureType.JIGSAW);
    public static final Structure VILLAGE_TAIGA = new Structure("village_taiga", StructureType.JIGSAW);
    public static final Structure RUINED_PORTAL = new Structure("ruined_portal", StructureType.RUINED_PORTAL);
    public static final Structure RUINED_PORTAL_DESERT = new Structure("ruined_portal_desert", StructureType.RUINED_PORTAL);
    public static final Structure RUINED_PORTAL_JUNGLE = new Structure("ruined_portal_jungle", StructureType.RUINED_PORTAL);
    public static final Structure RUINED_PORTAL_SWAMP = new Structure("ruined_portal_swamp", StructureType.RUINED_PORTAL);
    public static final Structure RUINED_PORTAL_MOUNTAIN = new Structure("ruined_portal_mountain", StructureType.RUINED_PORTAL);
    public static final Structure RUINED_PORTAL_OCEAN = new Structure("ruined_portal_ocean", StructureType.RUINED_PORTAL);
    public static final Structure RUINED_PORTAL_NETHER = new Structure("ruined_portal_nether", StructureType.RUINED_PORTAL);
    public static final Structure ANCIENT_CITY = new Structure("ancient_city", StructureType.JIGSAW);
    public static final Structure TRAIL_RUINS = new Structure("trail_ruins", StructureType.JIGSAW);
    public static final Structure TRIAL_CHAMBERS = new Structure("trial_chambers", StructureType.JIGSAW);

    private final NamespacedKey key;
    private final StructureType type;

    private Structure(String key, StructureType type) {
        this.key = NamespacedKey.minecraft(key);
        this.type = type;
    }

    public StructureType getStructureType() {
        return type;
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }

    @Override
    public String toString() {
        return key.toString();
    }
}
