// Stand-in for the server host: a position in a world, written from the plug-in's calls.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Holds only a world and x, y, z; the public Location also carries yaw and pitch.
 */
public class Location
{
    private World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z)
    {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public void setWorld(World world) { this.world = world; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public int getBlockX() { return (int) Math.floor(x); }

    public int getBlockY() { return (int) Math.floor(y); }

    public int getBlockZ() { return (int) Math.floor(z); }

    public Block getBlock()
    {
        return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
    }

    public Chunk getChunk()
    {
        int chunkX = getBlockX() >> 4, chunkZ = getBlockZ() >> 4;
        return new Chunk()
        {
            @Override public int getX() { return chunkX; }

            @Override public int getZ() { return chunkZ; }
        };
    }

    /** Moves this location in place and returns it. */
    public Location add(double x, double y, double z)
    {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    /**
     * Bukkit throws for locations in different worlds; this stub does not check.
     */
    public double distance(Location other)
    {
        return Math.sqrt(Math.pow(x - other.x, 2) + Math.pow(y - other.y, 2) + Math.pow(z - other.z, 2));
    }

    @Override
    public Location clone()
    {
        return new Location(world, x, y, z);
    }

    @Override
    public String toString()
    {
        return String.format(java.util.Locale.ROOT, "%s %.1f %.1f %.1f", world == null ? "?" : world.getName(), x, y, z);
    }
}
