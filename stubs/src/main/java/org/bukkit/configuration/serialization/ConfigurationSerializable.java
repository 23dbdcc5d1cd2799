// Stand-in for the server host: an object that turns itself into a map and back, written from the plug-in's calls.
package org.bukkit.configuration.serialization;

import java.util.Map;

/**
 * Implementations also offer a static deserialize(Map).
 */
public interface ConfigurationSerializable
{
    Map<String, Object> serialize();
}
