// Stand-in for the server host: CraftBiome (the server's biome object behind each Biome field), written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.block;

import java.util.Locale;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Biome;

public final class CraftBiome implements Biome {
    private final String name;
    private final NamespacedKey key;

    /** name is the field name on Biome, e.g. "PLAINS"; the key is minecraft:plains. */
    public CraftBiome(String name) {
        this.name = name;
        this.key = NamespacedKey.minecraft(name.toLowerCase(Locale.ROOT));
    }

    public String name() {
        return name;
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }

    @Override
    public String toString() {
        return name;
    }
}
