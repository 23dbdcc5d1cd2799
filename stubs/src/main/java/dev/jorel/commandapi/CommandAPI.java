// Stand-in for CommandAPI: its entry point, written from the plug-in's calls.
package dev.jorel.commandapi;

import java.util.logging.Logger;

public final class CommandAPI
{
    private CommandAPI()
    {
    }

    /**
     * Logs unless silenced; commands are handed to the server when they register.
     */
    public static void onLoad(CommandAPIBukkitConfig<?> config)
    {
        if (!config.silentLogs)
            Logger.getLogger("CommandAPI").info("Loaded for " + config.pluginName);
    }
}
