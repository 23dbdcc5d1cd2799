// Stand-in for the server host: a world with blocks, biomes and structures, written from the plug-in's calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.generator.structure.GeneratedStructure;
import org.bukkit.inventory.ItemStack;

public interface World
{
    enum Environment
    {
        NORMAL, NETHER, THE_END
    }

    String getName();

    Environment getEnvironment();

    long getSeed();

    int getMinHeight();

    Location getSpawnLocation();

    boolean setSpawnLocation(int x, int y, int z);

    Block getBlockAt(int x, int y, int z);

    int getHighestBlockYAt(int x, int z);

    Block getHighestBlockAt(Location location);

    /** The structures whose box reaches into the given chunk. */
    Collection<GeneratedStructure> getStructures(int chunkX, int chunkZ);

    <T> T getGameRuleValue(GameRule<T> rule);

    <T> boolean setGameRule(GameRule<T> rule, T value);

    void setDifficulty(Difficulty difficulty);

    void setTime(long time);

    Item dropItem(Location location, ItemStack item);

    Item dropItemNaturally(Location location, ItemStack item);
}
