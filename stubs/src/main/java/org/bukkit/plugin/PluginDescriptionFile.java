// Stand-in for the server host: the contents of a plug-in's plugin.yml, written from the plug-in's calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile
{
    private final String name;
    private final String version;
    private final String main;
    private final PluginLoadOrder order;

    public PluginDescriptionFile(InputStream stream)
    {
        Map<?, ?> map = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
        if (map == null || map.get("name") == null || map.get("main") == null)
            throw new IllegalArgumentException("plugin.yml needs name and main");
        this.name = String.valueOf(map.get("name"));
        // A missing version becomes the text "null" here, whereas Bukkit rejects such a file with
        // an InvalidDescriptionException.
        this.version = String.valueOf(map.get("version"));
        this.main = String.valueOf(map.get("main"));
        Object load = map.get("load");
        this.order = load == null ? PluginLoadOrder.POSTWORLD : PluginLoadOrder.valueOf(String.valueOf(load).toUpperCase());
    }

    public String getName()
    {
        return name;
    }

    public String getVersion()
    {
        return version;
    }

    public String getMain()
    {
        return main;
    }

    public PluginLoadOrder getLoad()
    {
        return order;
    }

    public String getFullName()
    {
        return name + " v" + version;
    }
}
