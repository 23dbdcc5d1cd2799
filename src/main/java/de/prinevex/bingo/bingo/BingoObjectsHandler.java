package de.prinevex.bingo.bingo;

import de.prinevex.bingo.Main;
import de.prinevex.bingo.utils.eisutils.ObjectSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;

public final class BingoObjectsHandler
{
    /**
     * Private constructor to prevent instantiation of the utility class.
     */
    private BingoObjectsHandler()
    {
    }

    /**
     * The file where the Bingo objects are saved. The file is located in the plugin's data folder.
     */
    private static final File FILE = new File(Main.plugin.getDataFolder(), "Objects.bingo");

    /**
     * Flag to indicate if the file containing the saved Bingo objects is corrupted. This is toggled during the loading process.
     */
    private static boolean corrupted = true;

    /**
     * Loads the Bingo objects from the file.
     * <p>
     * If the file does not exist, a default file is saved to the plugin's data folder. After loading the objects, if no objects are loaded and
     * the file is not corrupted, a new default file is saved and the loading process is re-run.
     */
    public static void loadObjects()
    {
        // Cleared so that calling this again, or the retry below, does not add duplicates.
        BingoObject.bingoObjects.clear();

        if (!FILE.exists())
        {
            // Does not overwrite: the bundled default is copied only when no file exists.
            Main.plugin.saveResource("Objects.bingo", false);
        }

        List<BingoObject.SerializedBingoObject<?>> objects = new ObjectSaver(FILE).readList();
        // Starts true, so the first call sees false and may retry once. The retry flips it back to
        // true, which stops a second retry. A finished load sets it to true again, so every later
        // call may retry once too.
        corrupted = !corrupted;

        for (BingoObject.SerializedBingoObject<?> sbo : objects)
        {
            try
            {
                // Each entry is converted on its own, so a failing one is logged and skipped while
                // the rest still load.
                sbo.toBingoObject();
            } catch (Exception e)
            {
                Bukkit.getLogger().warning("Failed to load BingoObject: " + e.getMessage());
                e.printStackTrace();
            }
        }

        if (BingoObject.bingoObjects.isEmpty() && !corrupted)
        {
            // Overwrites the file on disk with the bundled default.
            Main.plugin.saveResource("Objects.bingo", true); // Save default file
            loadObjects(); // Try loading again
            return;
        }

        corrupted = true;
        BingoObject.loadBingoObjects();
        Bukkit.getLogger().info("Loaded " + BingoObject.bingoObjects.size() + " Bingo Objects");
    }

    /**
     * Saves the current Bingo objects to the file.
     * <p>
     * Ensures that the parent directory of the file exists, and then serializes and saves the Bingo objects to the file.
     */
    public static void saveObjects()
    {
        File parent = FILE.getParentFile();
        // mkdirs returning false with the directory still missing means saving is skipped and
        // logged.
        if (!parent.exists() && !parent.mkdirs())
        {
            Bukkit.getLogger().severe("Failed to create directory for saving Bingo objects!");
            return;
        }

        new ObjectSaver(FILE).writeList(BingoObject.bingoObjects.stream().map(BingoObject::toSerializedBingoObject)
                .collect(Collectors.toCollection(ArrayList::new)), false);
    }
}
