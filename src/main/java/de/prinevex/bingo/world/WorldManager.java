package de.prinevex.bingo.world;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.World;

/**
 * Keeps the game worlds and deletes their folders, so every start of the server begins with
 * fresh worlds.
 */
public final class WorldManager
{
    /**
     * The worlds of the current start. WorldCreateListener sets them when each world loads, so
     * they stay null until then.
     */
    public static World overworld;
    public static World nether;
    public static World end;

    /**
     * Private constructor to prevent instantiation of the utility class.
     */
    private WorldManager()
    {
    }

    /**
     * Deletes a world folder with everything inside it. A missing folder is left alone.
     *
     * @param folder the world folder
     */
    public static void deleteWorld(File folder)
    {
        if (!folder.exists())
            return;

        // Folders are emptied before they are deleted themselves, because File.delete only
        // removes empty folders.
        File[] files = folder.listFiles();
        if (files != null)
            for (File file : files)
            {
                if (file.isDirectory())
                    deleteWorld(file);
                else if (!file.delete())
                    Bukkit.getLogger().warning("Could not delete " + file.getPath());
            }

        if (!folder.delete())
            Bukkit.getLogger().warning("Could not delete " + folder.getPath());
    }

    /**
     * Deletes the folders of the overworld, the nether and the end. Worlds that never loaded are
     * skipped.
     */
    public static void deleteWorlds()
    {
        for (World world : new World[]{overworld, nether, end})
        {
            if (world == null)
                continue;

            // Every world has its folder, named like the world, in the server's world container.
            deleteWorld(new File(Bukkit.getWorldContainer(), world.getName()));
        }
    }
}
