// Stand-in for the server host: a position in a world, written from the plug-in's calls.
package org.bukkit;

import java.util.Objects;

import org.bukkit.block.Block;

public class Location implements Cloneable
{
    private World world;
    private double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z)
    {
        this(world, x, y, z, 0, 0);
    }

    public Location(World world, double x, double y, double z, float yaw, float pitch)
    {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() { return world; }

    public void setWorld(World world) { this.world = world; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public void setX(double x) { this.x = x; }

    public void setY(double y) { this.y = y; }

    public void setZ(double z) { this.z = z; }

    public float getYaw() { return yaw; }

    public float getPitch() { return pitch; }

    public int getBlockX() { return (int) Math.floor(x); }

    public int getBlockY() { return (int) Math.floor(y); }

    public int getBlockZ() { return (int) Math.floor(z); }

    public Block getBlock()
    {
        return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
    }

    public Chunk getChunk()
    {
        return world.getChunkAt(getBlockX() >> 4, getBlockZ() >> 4);
    }

    /** Moves this location in place and returns it. */
    public Location add(double x, double y, double z)
    {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public double distance(Location other)
    {
        return Math.sqrt(Math.pow(x - other.x, 2) + Math.pow(y - other.y, 2) + Math.pow(z - other.z, 2));
    }

    @Override
    public Location clone()
    {
        return new Location(world, x, y, z, yaw, pitch);
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof Location l && l.world == world && l.x == x && l.y == y && l.z == z && l.yaw == yaw && l.pitch == pitch;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(world == null ? null : world.getName(), x, y, z, yaw, pitch);
    }

    @Override
    public String toString()
    {
        return String.format(java.util.Locale.ROOT, "%s %.1f %.1f %.1f", world == null ? "?" : world.getName(), x, y, z);
    }
}
