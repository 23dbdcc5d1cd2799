// Stand-in for the server host: a configuration read from and written to YAML (by snakeyaml), written from the plug-in's calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends MemorySection
{
    /** A configuration with the file's contents; empty when the file is missing or unreadable. */
    public static YamlConfiguration loadConfiguration(File file)
    {
        YamlConfiguration config = new YamlConfiguration();
        try
        {
            config.load(file);
        }
        catch (FileNotFoundException ignored)
        {
        }
        catch (IOException | InvalidConfigurationException e)
        {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader)
    {
        YamlConfiguration config = new YamlConfiguration();
        try (reader)
        {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[8192];
            for (int n; (n = reader.read(buffer)) > 0; )
                text.append(buffer, 0, n);
            config.loadFromString(text.toString());
        }
        catch (IOException | InvalidConfigurationException e)
        {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load configuration from stream", e);
        }
        return config;
    }

    public void load(File file) throws IOException, InvalidConfigurationException
    {
        if (!file.isFile())
            throw new FileNotFoundException(file.toString());
        loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
    }

    /** Replaces the contents with the YAML text; maps tagged with "==" become their objects again. */
    public void loadFromString(String contents) throws InvalidConfigurationException
    {
        Object root;
        try
        {
            root = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
        }
        catch (RuntimeException e)
        {
            throw new InvalidConfigurationException("Invalid YAML", e);
        }
        if (root != null && !(root instanceof Map))
            throw new InvalidConfigurationException("Top level is not a Map.", null);
        map.clear();
        if (root != null)
            ((Map<?, ?>) root).forEach((key, value) -> set(String.valueOf(key), fromYaml(value)));
    }

    public void save(File file) throws IOException
    {
        if (file.getAbsoluteFile().getParentFile() != null)
            file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    public String saveToString()
    {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        Map<?, ?> data = (Map<?, ?>) toYaml(this);
        return data.isEmpty() ? "" : new Yaml(new Representer(options), options).dump(data);
    }

    private static Object fromYaml(Object value)
    {
        if (value instanceof Map<?, ?> values)
        {
            Map<String, Object> converted = new LinkedHashMap<>();
            values.forEach((k, v) -> converted.put(String.valueOf(k), fromYaml(v)));
            return converted.containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY)
                    ? ConfigurationSerialization.deserializeObject(converted) : converted;
        }
        if (value instanceof List<?> list)
        {
            List<Object> converted = new ArrayList<>();
            list.forEach(v -> converted.add(fromYaml(v)));
            return converted;
        }
        return value;
    }

    private static Object toYaml(Object value)
    {
        if (value instanceof ConfigurationSection section)
        {
            Map<String, Object> converted = new LinkedHashMap<>();
            section.getKeys(false).forEach(key -> converted.put(key, toYaml(section.get(key))));
            return converted;
        }
        if (value instanceof ConfigurationSerializable serializable)
            return toYaml(ConfigurationSerialization.serializeObject(serializable));
        if (value instanceof Map<?, ?> values)
        {
            Map<String, Object> converted = new LinkedHashMap<>();
            values.forEach((k, v) -> converted.put(String.valueOf(k), toYaml(v)));
            return converted;
        }
        if (value instanceof Iterable<?> list)
        {
            List<Object> converted = new ArrayList<>();
            list.forEach(v -> converted.add(toYaml(v)));
            return converted;
        }
        if (value instanceof Enum<?> e)
            return e.name();
        return value;
    }
}
