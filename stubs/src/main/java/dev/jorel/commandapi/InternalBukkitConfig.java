// Stand-in for CommandAPI: the internal Bukkit configuration, written from the plug-in's calls.
package dev.jorel.commandapi;

public class InternalBukkitConfig
{
    public InternalBukkitConfig(CommandAPIBukkitConfig<?> config)
    {
    }
}
