// Stand-in for the server host: an entity in a world, written from the plug-in's calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity
{
    Location getLocation();

    World getWorld();
}
