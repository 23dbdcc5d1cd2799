// Stand-in for the server host: a world was loaded, written from the plug-in's calls.
package org.bukkit.event.world;

import org.bukkit.World;

public class WorldLoadEvent extends WorldEvent
{
    public WorldLoadEvent(World world)
    {
        super(world);
    }
}
