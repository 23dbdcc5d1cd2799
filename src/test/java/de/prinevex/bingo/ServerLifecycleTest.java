/*
 * Starts the plug-in's server in a fresh folder and checks what a start and a stop leave on disk.
 * An unprepared folder makes the plug-in rewrite server.properties and bukkit.yml, then ask for a
 * restart before loading any objects. A prepared folder lets the start load its objects, and the
 * stop saves them and removes the three world folders.
 */
package de.prinevex.bingo;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class ServerLifecycleTest
{
    @Test
    void firstStartFixesServerPropertiesAndAsksForRestart() throws Exception
    {
        // Not a prepared folder: the Nether is off and spawn protection is 16, so the plug-in has
        // settings to fix.
        Path folder = Files.createTempDirectory("bingo-server");
        Files.writeString(folder.resolve("server.properties"), "allow-nether=false\nspawn-protection=16\n");

        List<String> output = ServerRun.play(folder, "join Alice op");

        String properties = Files.readString(folder.resolve("server.properties"));
        // The Nether is turned on and spawn protection set to 0.
        assertTrue(properties.contains("allow-nether=true") && properties.contains("spawn-protection=0"), properties);
        assertTrue(Files.readString(folder.resolve("bukkit.yml")).contains("allow-end: true"));
        assertTrue(output.stream().anyMatch(line -> line.startsWith("[server] restart requested")), String.join("\n", output));
        // Nothing was registered on the server that is about to restart.
        assertFalse(output.stream().anyMatch(line -> line.contains("Loaded") && line.contains("Bingo Objects")));
    }

    @Test
    void startLoadsObjectsAndStopSavesThemAndDeletesTheWorlds() throws Exception
    {
        // The properties are already right, so the start goes on without a restart.
        Path folder = ServerRun.preparedFolder();

        List<String> output = ServerRun.play(folder, "join Alice op");

        assertTrue(output.contains("[server] ready"), String.join("\n", output));
        assertTrue(output.stream().anyMatch(line -> line.matches(".*Loaded \\d+ Bingo Objects")));
        // Above 100 bytes shows that the saved objects file holds content, not an empty file.
        assertTrue(Files.size(folder.resolve("plugins/Bingo/Objects.bingo")) > 100);
        // Stopping deletes the overworld, Nether and End folders, so each game starts with new
        // worlds.
        for (String world : new String[]{"world", "world_nether", "world_the_end"})
            assertFalse(Files.exists(folder.resolve(world)), world);
    }
}
