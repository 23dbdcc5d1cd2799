// Stand-in for the server host: a configuration section held in memory, written from the plug-in's calls.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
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

    @Override
    public boolean contains(String path)
    {
        return get(path) != null;
    }

    @Override
    public Object get(String path)
    {
        return get(path, null);
    }

    @Override
    public Object get(String path, Object def)
    {
        if (path.isEmpty())
            return this;
        int dot = path.indexOf('.');
        if (dot < 0)
            return map.getOrDefault(path, def);
        return map.get(path.substring(0, dot)) instanceof MemorySection section ? section.get(path.substring(dot + 1), def) : def;
    }

    /** Sets a value, making the sections on the way; null removes the key. A map becomes a section. */
    @Override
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
    public String getString(String path)
    {
        return getString(path, null);
    }

    @Override
    public String getString(String path, String def)
    {
        Object value = get(path, def);
        return value != null ? value.toString() : def;
    }

    @Override
    public int getInt(String path)
    {
        return getInt(path, 0);
    }

    @Override
    public int getInt(String path, int def)
    {
        return get(path) instanceof Number number ? number.intValue() : def;
    }

    @Override
    public boolean getBoolean(String path)
    {
        return getBoolean(path, false);
    }

    @Override
    public boolean getBoolean(String path, boolean def)
    {
        return get(path) instanceof Boolean bool ? bool : def;
    }

    @Override
    public List<?> getList(String path)
    {
        return get(path) instanceof List<?> list ? list : null;
    }

    @Override
    public boolean isConfigurationSection(String path)
    {
        return get(path) instanceof ConfigurationSection;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path)
    {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }

    @Override
    public ConfigurationSection createSection(String path)
    {
        set(path, new LinkedHashMap<>());
        return getConfigurationSection(path);
    }
}
