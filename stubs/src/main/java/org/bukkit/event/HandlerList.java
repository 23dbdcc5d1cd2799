// Stand-in for the server host: the registered event handlers, written from the plug-in's calls.
package org.bukkit.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList
{
    /** Every handler of every plug-in, in registration order; handlers may register or unregister while an event runs. */
    static final List<RegisteredListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void register(RegisteredListener listener)
    {
        LISTENERS.add(listener);
    }

    /** Calls every handler whose parameter type the event is; cancelled events still reach later handlers. */
    public static void call(Event event)
    {
        LISTENERS.forEach(registered -> registered.callEvent(event));
    }

    public static void unregisterAll(Plugin plugin)
    {
        LISTENERS.removeIf(registered -> registered.getPlugin() == plugin);
    }
}
