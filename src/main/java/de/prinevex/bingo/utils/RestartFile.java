/*
 * Writes a restart script that waits five seconds and then relaunches a jar found in the working
 * directory, and sets Spigot's restart script setting to that script. The operating system name
 * decides between a batch file and a bash script. Nothing is written if no jar is found.
 */
package de.prinevex.bingo.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.spigotmc.SpigotConfig;

public class RestartFile
{
    public static void create()
    {
        // Any OS name containing "win" counts as Windows; every other system gets the bash script.
        String os = System.getProperty("os.name").toLowerCase();
        boolean isWindows = os.contains("win");

        File jarFile = getJarFile();
        if (jarFile == null)
        {
            return;
        }

        File scriptFile;
        String scriptContent;

        if (isWindows)
        {
            scriptFile = new File("restart.bat");
            scriptContent = "@echo off\n" +
                    "timeout /t 5 /nobreak\n" +
                    "java -jar " + jarFile.getName() + " nogui\n" +
                    "exit\n";
        }
        else
        {
            scriptFile = new File("restart.sh");
            scriptContent = "#!/bin/bash\n" +
                    "sleep 5\n" +
                    "java -jar " + jarFile.getName() + " nogui\n";
        }

        // Passing false overwrites an earlier script instead of appending to it.
        try (FileWriter writer = new FileWriter(scriptFile, false))
        {
            writer.write(scriptContent);
        }
        catch (IOException e)
        {
            // Without a complete script, the restart setting is left as it was.
            Bukkit.getLogger().warning("Could not write " + scriptFile.getName() + ": " + e);
            return;
        }

        if (!isWindows)
        {
            scriptFile.setExecutable(true);
        }

        // On Unix-like systems the shell does not search the current directory, so restart.sh
        // becomes ./restart.sh.
        SpigotConfig.restartScript = (isWindows ? "" : "./") + scriptFile.getName();
    }

    private static File getJarFile()
    {
        File currentDir = new File(".");
        File[] files = currentDir.listFiles();

        // listFiles returns null when the directory cannot be read, and create then writes
        // nothing.
        if (files == null)
            return null;

        // File listing order is not guaranteed, so with several jars any one of them may be
        // picked.
        return Arrays.stream(files).filter(file -> file.getName().endsWith(".jar")).findFirst().orElse(null);
    }
}
