// Stand-in for the server host: the server finished starting up or reloading, written from the plug-in's calls.
package org.bukkit.event.server;

import org.bukkit.event.Event;

public class ServerLoadEvent extends Event
{
    public enum LoadType
    {
        STARTUP, RELOAD
    }

    private final LoadType type;

    public ServerLoadEvent(LoadType type)
    {
        this.type = type;
    }

    public LoadType getType()
    {
        return type;
    }
}
