// Stand-in for the server host: a world with blocks, biomes and structures, written from the plug-in's calls.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.generator.structure.GeneratedStructure;
import org.bukkit.inventory.ItemStack;

public interface World
{
    enum Environment
    {
        NORMAL, NETHER, THE_END, CUSTOM
    }

    String getName();

    UUID getUID();

    Environment getEnvironment();

    File getWorldFolder();

    long getSeed();

    int getMinHeight();

    int getMaxHeight();

    Location getSpawnLocation();

    boolean setSpawnLocation(Location location);

    boolean setSpawnLocation(int x, int y, int z);

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    int getHighestBlockYAt(int x, int z);

    Block getHighestBlockAt(int x, int z);

    Block getHighestBlockAt(Location location);

    Chunk getChunkAt(int x, int z);

    /** Biomes are kept per 512x512 region: this returns the biome of the region holding x, z. */
    Biome getBiome(int x, int y, int z);

    /** Sets the biome of the whole 512x512 region holding x, z. */
    void setBiome(int x, int y, int z, Biome biome);

    /** The structures whose box reaches into the given chunk. */
    Collection<GeneratedStructure> getStructures(int chunkX, int chunkZ);

    <T> T getGameRuleValue(GameRule<T> rule);

    <T> boolean setGameRule(GameRule<T> rule, T value);

    Difficulty getDifficulty();

    void setDifficulty(Difficulty difficulty);

    long getTime();

    void setTime(long time);

    List<Player> getPlayers();

    Item dropItem(Location location, ItemStack item);

    Item dropItemNaturally(Location location, ItemStack item);
}
