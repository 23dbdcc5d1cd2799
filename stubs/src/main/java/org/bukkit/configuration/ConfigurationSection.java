// Stand-in for the server host: a section of a configuration with dot-separated paths, written from the plug-in's calls.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection
{
    /** Keys of this section; deep also lists the keys inside sub-sections as full paths. */
    Set<String> getKeys(boolean deep);

    boolean contains(String path);

    Object get(String path);

    Object get(String path, Object def);

    void set(String path, Object value);

    String getString(String path);

    String getString(String path, String def);

    int getInt(String path);

    int getInt(String path, int def);

    boolean getBoolean(String path);

    boolean getBoolean(String path, boolean def);

    List<?> getList(String path);

    boolean isConfigurationSection(String path);

    ConfigurationSection getConfigurationSection(String path);

    ConfigurationSection createSection(String path);
}
