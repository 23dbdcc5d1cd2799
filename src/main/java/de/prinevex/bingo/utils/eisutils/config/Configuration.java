package de.prinevex.bingo.utils.eisutils.config;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Class for easy use of configs
 * A configuration class that allows easy saving and loading of YAML configs
 */
public class Configuration
{
    /**
     * The file that this configuration is linked to
     */
    protected final File file;

    /**
     * The {@link MyConfig} object representing the configuration
     */
    protected final MyConfig config;

    /**
     * Contructor for creating a new Configuration object by creating a file with a given parent directory and file name
     *
     * @param parent the parent directory
     * @param child  the file name
     */
    public Configuration(File parent, String child)
    {
        this.file = new File(parent, child);
        // loadConfiguration on a file that does not exist yields an empty configuration. The file
        // itself is first written by save.
        this.config = new MyConfig(YamlConfiguration.loadConfiguration(file));
    }

    /**
     * Constructor for creating a new Configuration object with an existing file
     *
     * @param file the file that this configuration is linked to
     */
    public Configuration(File file)
    {
        this.file = file;
        this.config = new MyConfig(YamlConfiguration.loadConfiguration(file));
    }

    /**
     * Gets the configuration for this file
     *
     * @return the MyConfig class representing this file
     */
    public MyConfig getConfig()
    {
        return config;
    }

    /**
     * Gets the file this configuration is linked to
     *
     * @return the file this configuration instance is linked to
     */
    public File getFile()
    {
        return file;
    }

    /**
     * Class for handling the saving and loading of the YAML config
     */
    public class MyConfig
    {
        /**
         * This field is replaced on every load, so a reference taken from getConfig goes stale as
         * soon as another method of this class runs.
         */
        private YamlConfiguration config;

        /**
         * Instantiates a new MyConfig object with the specified configuration
         *
         * @param config the specified configuration
         */
        public MyConfig(YamlConfiguration config)
        {
            this.config = config;
        }

        /**
         * Sets a configuration value
         *
         * @param path  the key to set the value for
         * @param value the value to set
         * @return this MyConfig object
         * @see YamlConfiguration#set(String, Object) for more details
         */
        public MyConfig set(String path, Object value)
        {
            // The file is reloaded first, so the write builds on its current contents, and then
            // saved at once. Unsaved changes held in the previous in-memory copy are dropped.
            load();
            config.set(path, value);
            save();
            return this;
        }

        /**
         * Gets the specified configuration value
         *
         * @param path the key to lookup
         * @return the specified configuration value
         */
        public Object get(String path)
        {
            // Every read reloads from disk, so edits made to the file outside this class are seen,
            // at the cost of one file read per call.
            load();
            return config.get(path);
        }

        /**
         * Checks whether the configuration is empty
         *
         * @return true if the configuration is empty, false otherwise
         */
        public boolean isEmpty()
        {
            load();
            return config.getKeys(false).isEmpty();
        }

        /**
         * Checks whether the specified key exists in the configuration
         *
         * @param path the key to search for
         * @return true if the specified key exists in the configuration, false otherwise
         */
        public boolean contains(String path)
        {
            load();
            return config.contains(path);
        }

        /**
         * Returns the underlying {@link YamlConfiguration} object which backs this wrapper.
         *
         * @return The underlying {@link YamlConfiguration} object.
         */
        public YamlConfiguration getConfig()
        {
            load();
            return config;
        }

        /**
         * Saves the current configuration to its respective file.
         */
        public void save()
        {
            try
            {
                // This writes whatever the field holds now. Edits to the object returned by
                // getConfig persist only if save runs before any other reloading call.
                config.save(Configuration.this.file);
            } catch (Exception ignored)
            {
            }
        }

        /**
         * Loads the current configuration from its respective file.
         */
        public void load()
        {
            config = YamlConfiguration.loadConfiguration(Configuration.this.file);
        }
    }
}
