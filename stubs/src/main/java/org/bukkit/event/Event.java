// Stand-in for the server host: the base of all events, written from the plug-in's calls.
package org.bukkit.event;

public abstract class Event
{
    private final boolean async;

    public Event()
    {
        this(false);
    }

    public Event(boolean isAsync)
    {
        this.async = isAsync;
    }

    public final boolean isAsynchronous()
    {
        return async;
    }

    public String getEventName()
    {
        return getClass().getSimpleName();
    }
}
