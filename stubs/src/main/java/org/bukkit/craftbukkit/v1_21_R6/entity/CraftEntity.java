// Stand-in for the server host: the common part of the server's entities, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.util.BoundingBox;

public abstract class CraftEntity implements Entity
{
    private final UUID uuid;
    protected Location location;
    private final double width, height;

    protected CraftEntity(UUID uuid, Location location, double width, double height)
    {
        this.uuid = uuid;
        this.location = location;
        this.width = width;
        this.height = height;
    }

    @Override public UUID getUniqueId() { return uuid; }

    @Override public Location getLocation() { return location == null ? null : location.clone(); }

    @Override public World getWorld() { return location == null ? null : location.getWorld(); }

    @Override
    public boolean teleport(Location to)
    {
        location = to.clone();
        return true;
    }

    @Override
    public BoundingBox getBoundingBox()
    {
        double x = location.getX(), y = location.getY(), z = location.getZ();
        return new BoundingBox(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "{" + getName() + "}";
    }
}
