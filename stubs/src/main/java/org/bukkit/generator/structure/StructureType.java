// Stand-in for the server host: StructureType (the kind of generator behind a structure), written from the plug-in's calls.
package org.bukkit.generator.structure;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

public final class StructureType implements Keyed {
    public static final StructureType BURIED_TREASURE = new StructureType("buried_treasure");
    public static final StructureType DESERT_PYRAMID = new StructureType("desert_pyramid");
    public static final StructureType END_CITY = new StructureType("end_city");
    public static final StructureType FORTRESS = new StructureType("fortress");
    public static final StructureType IGLOO = new StructureType("igloo");
    public static final StructureType JIGSAW = new StructureType("jigsaw");
    public static final StructureType JUNGLE_TEMPLE = new StructureType("jungle_temple");
    public static final StructureType MINESHAFT = new StructureType("mineshaft");
    public static final StructureType NETHER_FOSSIL = new StructureType("nether_fossil");
    public static final StructureType OCEAN_MONUMENT = new StructureType("ocean_monument");
    public static final StructureType OCEAN_RUIN = new StructureType("ocean_ruin");
    public static final StructureType RUINED_PORTAL = new StructureType("ruined_portal");
    public static final StructureType SHIPWRECK = new StructureType("shipwreck");
    public static final StructureType STRONGHOLD = new StructureType("stronghold");
    public static final StructureType SWAMP_HUT = new StructureType("swamp_hut");
    public static final StructureType WOODLAND_MANSION = new StructureType("woodland_mansion");

    private final NamespacedKey key;

    /**
     * Each constant is built here from a fixed minecraft key with no server behind it, whereas
     * Bukkit fetches each one from the server's structure type registry.
     */
    private StructureType(String key) {
        this.key = NamespacedKey.minecraft(key);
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
