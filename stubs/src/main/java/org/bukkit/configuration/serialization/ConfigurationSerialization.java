// Stand-in for the server host: turns ConfigurationSerializable objects into maps tagged with their class and back, written from the plug-in's calls.
package org.bukkit.configuration.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigurationSerialization
{
    /** The map key that names the serialized object's class. */
    private static final String SERIALIZED_TYPE_KEY = "==";

    private ConfigurationSerialization()
    {
    }

    /** The object's map with its class under "==". */
    public static Map<String, Object> serializeObject(ConfigurationSerializable object)
    {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(SERIALIZED_TYPE_KEY, object.getClass().getName());
        map.putAll(object.serialize());
        return map;
    }

    /** Rebuilds the object named by "==" through its static deserialize(Map). */
    public static ConfigurationSerializable deserializeObject(Map<String, ?> args)
    {
        Map<String, Object> values = new LinkedHashMap<>(args);
        Object type = values.remove(SERIALIZED_TYPE_KEY);
        try
        {
            return (ConfigurationSerializable) Class.forName(String.valueOf(type)).getMethod("deserialize", Map.class).invoke(null, values);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalArgumentException("Could not deserialize " + type, e);
        }
    }
}
