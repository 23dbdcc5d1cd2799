// Stand-in for CommandAPI: the Bukkit configuration builder, written from the plug-in's calls.
package dev.jorel.commandapi;

public abstract class CommandAPIBukkitConfig<T extends CommandAPIBukkitConfig<T>>
{
    final String pluginName;
    boolean silentLogs;
    boolean skipReloadDatapacks;

    protected CommandAPIBukkitConfig(String pluginName)
    {
        this.pluginName = pluginName;
    }

    public T silentLogs(boolean silent)
    {
        this.silentLogs = silent;
        return instance();
    }

    public abstract T instance();
}
