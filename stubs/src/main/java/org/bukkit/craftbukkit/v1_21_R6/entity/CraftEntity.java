// Stand-in for the server host: the common part of the server's entities, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public abstract class CraftEntity implements Entity
{
    protected Location location;

    protected CraftEntity(Location location)
    {
        this.location = location;
    }

    @Override public Location getLocation() { return location.clone(); }

    @Override public World getWorld() { return location.getWorld(); }
}
