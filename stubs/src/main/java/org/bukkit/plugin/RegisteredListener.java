// Stand-in for the server host: one @EventHandler method of a registered listener, written from the plug-in's calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public class RegisteredListener
{
    private final Listener listener;
    private final Plugin plugin;
    private final Method method;

    public RegisteredListener(Listener listener, Plugin plugin, Method method)
    {
        this.listener = listener;
        this.plugin = plugin;
        this.method = method;
        method.setAccessible(true);
    }

    public Plugin getPlugin()
    {
        return plugin;
    }

    /** Calls the method when the event is of its parameter type; a failing handler is logged and the event goes on. */
    public void callEvent(Event event)
    {
        if (!method.getParameterTypes()[0].isInstance(event))
            return;
        try
        {
            method.invoke(listener, event);
        }
        catch (InvocationTargetException e)
        {
            plugin.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + plugin.getDescription().getFullName(), e.getCause());
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
