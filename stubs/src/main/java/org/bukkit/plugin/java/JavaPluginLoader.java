// Stand-in for the server host: loads a plug-in jar with its own class loader, written from the plug-in's calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarFile;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader
{
    private final Server server;

    public JavaPluginLoader(Server server)
    {
        this.server = server;
    }

    /** Reads plugin.yml, loads the main class in a class loader over the jar and constructs it; the data folder is plugins/NAME. */
    public JavaPlugin loadPlugin(File jar) throws Exception
    {
        PluginDescriptionFile description;
        try (JarFile jarFile = new JarFile(jar))
        {
            if (jarFile.getEntry("plugin.yml") == null)
                throw new IllegalArgumentException(jar + " has no plugin.yml");
            try (InputStream in = jarFile.getInputStream(jarFile.getEntry("plugin.yml")))
            {
                description = new PluginDescriptionFile(in);
            }
        }
        URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
        Class<?> main = Class.forName(description.getMain(), true, loader);
        JavaPlugin plugin = main.asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File("plugins", description.getName()), loader);
        return plugin;
    }

    public void enablePlugin(Plugin plugin)
    {
        server.getLogger().info("Enabling " + plugin.getDescription().getFullName());
        ((JavaPlugin) plugin).setEnabled(true);
    }

    public void disablePlugin(Plugin plugin)
    {
        server.getLogger().info("Disabling " + plugin.getDescription().getFullName());
        ((JavaPlugin) plugin).setEnabled(false);
    }
}
