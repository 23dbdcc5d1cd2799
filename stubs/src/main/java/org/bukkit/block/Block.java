// Stand-in for the server host: one block of a world, written from the plug-in's calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block
{
    Material getType();

    void setType(Material type);

    World getWorld();

    int getX();

    int getY();

    int getZ();

    Location getLocation();

    Biome getBiome();

    Block getRelative(BlockFace face);

    /** A snapshot of this block as it is now. */
    BlockState getState();
}
