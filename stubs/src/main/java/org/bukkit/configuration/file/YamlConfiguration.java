// Stand-in for the server host: a configuration read from and written to YAML (by snakeyaml), written from the plug-in's calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.MemorySection;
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
            if (file.isFile())
                config.load(Files.readString(file.toPath(), StandardCharsets.UTF_8));
        }
        catch (IOException | RuntimeException e)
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
            StringWriter text = new StringWriter();
            reader.transferTo(text);
            config.load(text.toString());
        }
        catch (IOException | RuntimeException e)
        {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load configuration from stream", e);
        }
        return config;
    }

    /** Adds the YAML text's top-level map (a non-map throws). */
    private void load(String contents)
    {
        // SafeConstructor builds only plain maps, lists and scalars, so a map tagged "==" stays a
        // section here, where Bukkit's loader rebuilds the serialized object; comments in the file
        // are also dropped, which Bukkit keeps.
        Object root = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
        if (root != null)
            ((Map<?, ?>) root).forEach((key, value) -> set(String.valueOf(key), value));
    }

    public void save(File file) throws IOException
    {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        Map<String, Object> data = toYaml(this);
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), data.isEmpty() ? "" : new Yaml(new Representer(options), options).dump(data), StandardCharsets.UTF_8);
    }

    private static Map<String, Object> toYaml(MemorySection section)
    {
        Map<String, Object> converted = new LinkedHashMap<>();
        section.getKeys(false).forEach(key -> converted.put(key, section.get(key) instanceof MemorySection sub ? toYaml(sub) : section.get(key)));
        return converted;
    }
}
