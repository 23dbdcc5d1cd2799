// Stand-in for the server host: when a plug-in is enabled relative to the worlds, written from the plug-in's calls.
package org.bukkit.plugin;

public enum PluginLoadOrder
{
    /** Enabled before the worlds load. */
    STARTUP,
    /** Enabled after the worlds have loaded. */
    POSTWORLD
}
