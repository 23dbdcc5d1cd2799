// Stand-in for the server host: turns ConfigurationSerializable objects into maps tagged with their class and back, written from the plug-in's calls.
package org.bukkit.configuration.serialization;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigurationSerialization
{
    /** The map key that names the serialized object's class. */
    public static final String SERIALIZED_TYPE_KEY = "==";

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

    /** Rebuilds the object named by "==" through its static deserialize/valueOf(Map) or its Map constructor. */
    public static ConfigurationSerializable deserializeObject(Map<String, ?> args)
    {
        Object type = args.get(SERIALIZED_TYPE_KEY);
        if (type == null)
            throw new IllegalArgumentException("Args doesn't contain type key ('" + SERIALIZED_TYPE_KEY + "')");
        try
        {
            Class<?> clazz = Class.forName(type.toString(), true, classLoader());
            Map<String, Object> values = new LinkedHashMap<>(args);
            values.remove(SERIALIZED_TYPE_KEY);
            for (String name : new String[]{"deserialize", "valueOf"})
            {
                try
                {
                    Method method = clazz.getDeclaredMethod(name, Map.class);
                    if (Modifier.isStatic(method.getModifiers()))
                        return (ConfigurationSerializable) method.invoke(null, values);
                }
                catch (NoSuchMethodException ignored)
                {
                }
            }
            return (ConfigurationSerializable) clazz.getDeclaredConstructor(Map.class).newInstance(values);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalArgumentException("Could not deserialize " + type, e);
        }
    }

    private static ClassLoader classLoader()
    {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : ConfigurationSerialization.class.getClassLoader();
    }
}
