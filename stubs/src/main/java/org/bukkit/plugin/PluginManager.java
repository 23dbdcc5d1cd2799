// Stand-in for the server host: registers listeners, delivers events, enables and disables plug-ins, written from the plug-in's calls.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPluginLoader;

public class PluginManager
{
    private final Server server;
    private final JavaPluginLoader loader;
    private final List<Plugin> plugins = new ArrayList<>();

    public PluginManager(Server server)
    {
        this.server = server;
        this.loader = new JavaPluginLoader(server);
    }

    /** Loads a plug-in jar by its plugin.yml and calls onLoad. */
    public Plugin loadPlugin(File jar) throws Exception
    {
        Plugin plugin = loader.loadPlugin(jar);
        plugins.add(plugin);
        plugin.onLoad();
        return plugin;
    }

    /** Enables the plug-in; one whose onEnable throws is logged and disabled again. */
    public void enablePlugin(Plugin plugin)
    {
        if (plugin.isEnabled())
            return;
        try
        {
            loader.enablePlugin(plugin);
        }
        catch (RuntimeException | LinkageError e)
        {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName(), e);
            disablePlugin(plugin);
        }
    }

    /** Disables the plug-in, then drops its tasks and listeners. */
    public void disablePlugin(Plugin plugin)
    {
        if (!plugin.isEnabled())
            return;
        try
        {
            loader.disablePlugin(plugin);
        }
        catch (RuntimeException e)
        {
            server.getLogger().log(Level.SEVERE, "Error while disabling " + plugin.getDescription().getFullName(), e);
        }
        server.getScheduler().cancelTasks(plugin);
        HandlerList.unregisterAll(plugin);
    }

    public void disablePlugins()
    {
        for (Plugin plugin : List.copyOf(plugins).reversed())
            disablePlugin(plugin);
    }

    /** Registers every @EventHandler method (one event parameter) of the listener. */
    public void registerEvents(Listener listener, Plugin plugin)
    {
        // Unlike Bukkit, which throws when the plug-in is not enabled, this stub registers
        // listeners for a disabled plug-in as well.
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass())
            methods.addAll(List.of(c.getDeclaredMethods()));

        for (Method method : methods)
        {
            if (!method.isAnnotationPresent(EventHandler.class) || method.isBridge() || method.isSynthetic())
                continue;
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
            {
                server.getLogger().severe(plugin.getName() + " registered an invalid EventHandler " + method);
                continue;
            }
            // The annotation's priority and ignoreCancelled are dropped here, whereas Bukkit
            // orders handlers by priority and skips cancelled events for ignoreCancelled ones.
            HandlerList.register(new RegisteredListener(listener, plugin, method));
        }
    }

    public void callEvent(Event event)
    {
        // Unlike Bukkit, this does not check that a synchronous event is called on the main
        // thread.
        HandlerList.call(event);
    }
}
