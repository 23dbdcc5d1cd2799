// Stand-in for the server host: Spigot's global settings, written from the plug-in's calls.
package org.spigotmc;

public final class SpigotConfig
{
    /** When set, player data files are not written. */
    public static boolean disablePlayerDataSaving = false;
    /** When set, the user cache is written only when the server stops. */
    public static boolean saveUserCacheOnStopOnly = false;
    /** The script a restart would run; the stand-in reports it and runs nothing. */
    public static String restartScript = "./start.sh";

    private SpigotConfig()
    {
    }
}
