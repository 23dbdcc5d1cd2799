// Stand-in for the server host: the handlers registered for one event type, written from the plug-in's calls.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList
{
    private static final List<HandlerList> ALL = new CopyOnWriteArrayList<>();

    private final List<RegisteredListener> listeners = new CopyOnWriteArrayList<>();

    public HandlerList()
    {
        ALL.add(this);
    }

    public void register(RegisteredListener listener)
    {
        listeners.add(listener);
    }

    public void unregister(Plugin plugin)
    {
        listeners.removeIf(l -> l.getPlugin() == plugin);
    }

    public void unregister(Listener listener)
    {
        listeners.removeIf(l -> l.getListener() == listener);
    }

    /** In registration order; a copy, so handlers may register or unregister while an event runs. */
    public List<RegisteredListener> getRegisteredListeners()
    {
        return new ArrayList<>(listeners);
    }

    public static void unregisterAll(Plugin plugin)
    {
        ALL.forEach(list -> list.unregister(plugin));
    }

    public static void unregisterAll(Listener listener)
    {
        ALL.forEach(list -> list.unregister(listener));
    }
}
