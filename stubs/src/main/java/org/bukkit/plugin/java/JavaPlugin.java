// Stand-in for the server host: the base class of a plug-in's main class, written from the plug-in's calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin
{
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private URLClassLoader classLoader;
    private Logger logger;
    private boolean enabled;

    /** Called by the loader right after the main class is constructed. */
    final void init(Server server, PluginDescriptionFile description, File dataFolder, URLClassLoader classLoader)
    {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
        // The prefix is always the plug-in name, whereas Bukkit's plug-in logger uses the
        // description's prefix when plugin.yml sets one.
        String prefix = "[" + description.getName() + "] ";
        this.logger = new Logger(description.getName(), null)
        {
            @Override
            public void log(LogRecord record)
            {
                record.setMessage(prefix + record.getMessage());
                super.log(record);
            }
        };
        logger.setParent(server.getLogger());
    }

    final void setEnabled(boolean enabled)
    {
        if (this.enabled == enabled)
            return;
        this.enabled = enabled;
        if (enabled)
            onEnable();
        else
            onDisable();
    }

    @Override
    public final String getName()
    {
        return description.getName();
    }

    @Override
    public final PluginDescriptionFile getDescription()
    {
        return description;
    }

    @Override
    public final File getDataFolder()
    {
        return dataFolder;
    }

    @Override
    public final Server getServer()
    {
        return server;
    }

    @Override
    public Logger getLogger()
    {
        return logger;
    }

    @Override
    public final boolean isEnabled()
    {
        return enabled;
    }

    /** A file bundled in the plug-in's own jar, or null. */
    @Override
    public InputStream getResource(String filename)
    {
        try
        {
            URL url = classLoader.findResource(filename);
            return url == null ? null : url.openStream();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /** Copies a bundled file into the data folder; an existing file is kept unless replace is set. */
    @Override
    public void saveResource(String resourcePath, boolean replace)
    {
        // Unlike Bukkit, a null or empty path is not rejected up front with an
        // IllegalArgumentException.
        resourcePath = resourcePath.replace('\\', '/');
        File out = new File(dataFolder, resourcePath);
        try (InputStream in = getResource(resourcePath))
        {
            if (in == null)
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            if (out.exists() && !replace)
            {
                logger.warning("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
                return;
            }
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            logger.severe("Could not save " + out.getName() + " to " + out + ": " + e);
        }
    }

    @Override
    public void onLoad()
    {
    }

    @Override
    public void onEnable()
    {
    }

    @Override
    public void onDisable()
    {
    }

    @Override
    public String toString()
    {
        return description.getFullName();
    }
}
