// Stand-in for the server host: a section of a configuration with dot-separated paths, written from the plug-in's calls.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection
{
    /** Keys of this section; deep also lists the keys inside sub-sections as full paths. */
    Set<String> getKeys(boolean deep);

    Object get(String path);

    int getInt(String path);
}
