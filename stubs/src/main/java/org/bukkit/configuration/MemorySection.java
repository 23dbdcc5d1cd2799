// Stand-in for the server host: a configuration section held in memory, written from the plug-in's calls.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection
{
    protected final Map<String, Object> map = new LinkedHashMap<>();

    @Override
    public Set<String> getKeys(boolean deep)
    {
        Set<String> keys = new LinkedHashSet<>();
        map.forEach((key, value) ->
        {
            keys.add(key);
            if (deep && value instanceof MemorySection section)
                section.getKeys(true).forEach(sub -> keys.add(key + "." + sub));
        });
        return keys;
    }

    public boolean contains(String path)
    {
        return get(path) != null;
    }

    /**
     * No defaults are consulted, unlike Bukkit's get, which falls back to the root's default
     * section.
     */
    @Override
    public Object get(String path)
    {
        // The separator is always '.' here; Bukkit takes it from the root's options, which can
        // change it.
        int dot = path.indexOf('.');
        if (dot < 0)
            return map.get(path);
        return map.get(path.substring(0, dot)) instanceof MemorySection section ? section.get(path.substring(dot + 1)) : null;
    }

    /** Sets a value, making the sections on the way; null removes the key. A map becomes a section. */
    public void set(String path, Object value)
    {
        int dot = path.indexOf('.');
        if (dot >= 0)
        {
            String head = path.substring(0, dot);
            MemorySection section = map.get(head) instanceof MemorySection existing ? existing : null;
            if (section == null)
            {
                if (value == null)
                    return;
                section = new MemorySection();
                map.put(head, section);
            }
            section.set(path.substring(dot + 1), value);
            return;
        }
        if (value == null)
            map.remove(path);
        else if (value instanceof Map<?, ?> values)
        {
            MemorySection section = new MemorySection();
            values.forEach((k, v) -> section.set(String.valueOf(k), v));
            map.put(path, section);
        }
        else
            map.put(path, value);
    }

    @Override
    public int getInt(String path)
    {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public boolean getBoolean(String path, boolean def)
    {
        return get(path) instanceof Boolean bool ? bool : def;
    }

    public ConfigurationSection getConfigurationSection(String path)
    {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }
}
