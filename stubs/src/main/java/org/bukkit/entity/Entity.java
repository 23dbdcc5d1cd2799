// Stand-in for the server host: an entity in a world, written from the plug-in's calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.BoundingBox;

public interface Entity
{
    UUID getUniqueId();

    String getName();

    EntityType getType();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    BoundingBox getBoundingBox();
}
