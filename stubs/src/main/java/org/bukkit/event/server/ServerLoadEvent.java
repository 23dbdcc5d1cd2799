// Stand-in for the server host: the server finished starting up or reloading, written from the plug-in's calls.
package org.bukkit.event.server;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ServerLoadEvent extends Event
{
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers()
    {
        return handlers;
    }

    public static HandlerList getHandlerList()
    {
        return handlers;
    }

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
