package de.prinevex.bingo.utils.eisutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

/**
 * Saves a list of serializable objects to a file with Java serialization and reads it back.
 */
public class ObjectSaver
{
    /**
     * The file the list is written to and read from
     */
    private final File file;

    /**
     * Creates an ObjectSaver for the given file. Nothing is read or written yet.
     *
     * @param file the file to save the list in
     */
    public ObjectSaver(File file)
    {
        this.file = file;
    }

    /**
     * Reads the list saved in the file.
     *
     * @param <T> the type of the list's elements
     * @return the saved list, or an empty list when the file is missing, empty or cannot be read
     */
    public <T> List<T> readList()
    {
        if (!file.exists() || file.length() == 0)
            return new ArrayList<>();

        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)))
        {
            // The element type is not checked here. A file holding other objects fails only where
            // its elements are used.
            @SuppressWarnings("unchecked")
            List<T> list = (List<T>) in.readObject();
            return list == null ? new ArrayList<>() : list;
        }
        catch (IOException | ClassNotFoundException | ClassCastException e)
        {
            Bukkit.getLogger().warning("Could not read " + file.getName() + ": " + e);
            return new ArrayList<>();
        }
    }

    /**
     * Writes the list to the file, replacing what the file held before.
     *
     * @param list  the list to save; every element must be serializable
     * @param async whether to write on a separate thread instead of the calling one
     * @param <T>   the type of the list's elements
     */
    public <T extends Serializable> void writeList(List<T> list, boolean async)
    {
        // Copied into an ArrayList, which is serializable whatever list is passed, and so that
        // later changes to the passed list do not reach an async write.
        ArrayList<T> copy = new ArrayList<>(list);
        Runnable write = () ->
        {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
            {
                out.writeObject(copy);
            }
            catch (IOException e)
            {
                Bukkit.getLogger().severe("Could not write " + file.getName() + ": " + e);
            }
        };

        if (async)
            new Thread(write, "ObjectSaver").start();
        else
            write.run();
    }
}
