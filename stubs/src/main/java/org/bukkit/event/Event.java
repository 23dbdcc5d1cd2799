// Stand-in for the server host: the base of all events, written from the plug-in's calls.
package org.bukkit.event;

public abstract class Event
{
    public String getEventName()
    {
        return getClass().getSimpleName();
    }
}
