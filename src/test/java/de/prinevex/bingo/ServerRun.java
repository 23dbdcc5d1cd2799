package de.prinevex.bingo;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: runs the stand-in server as the README's start command does, in a server folder,
 * feeds it one player action per line and returns every line it printed (player output and log).
 */
final class ServerRun
{
    private ServerRun()
    {
    }

    /**
     * A new server folder whose server.properties and bukkit.yml already hold what the plug-in
     * asks for, so the start does not stop for a restart.
     */
    static Path preparedFolder() throws IOException
    {
        Path folder = Files.createTempDirectory("bingo-server");
        Files.writeString(folder.resolve("server.properties"), "allow-nether=true\nspawn-protection=0\n");
        Files.writeString(folder.resolve("bukkit.yml"), "settings:\n  allow-end: true\n");
        return folder;
    }

    /**
     * Starts a prepared server, plays the actions and stops it.
     */
    static List<String> play(String... actions) throws Exception
    {
        return play(preparedFolder(), actions);
    }

    static List<String> play(Path folder, String... actions) throws Exception
    {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Process process = new ProcessBuilder(java, "-cp",
                System.getProperty("bingo.stubs") + ":" + System.getProperty("bingo.lib") + "/*",
                "org.bukkit.craftbukkit.Main", System.getProperty("bingo.plugin"))
                .directory(folder.toFile())
                .redirectErrorStream(true)
                .start();
        try (OutputStream in = process.getOutputStream())
        {
            in.write((String.join("\n", actions) + "\nstop\n").getBytes(StandardCharsets.UTF_8));
        }
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!process.waitFor(60, TimeUnit.SECONDS))
            process.destroyForcibly();
        return output.lines().toList();
    }

    /**
     * The actions that take an operator from joining to a running game in team #1: settings item,
     * team selection, team #1, start item, then the countdown.
     */
    static String[] startGame(String operator, String... more)
    {
        String[] start = {"join " + operator + " op", operator + " hold 4", operator + " use", "tick 20",
                operator + " click 53", "tick 20", operator + " hold 8", operator + " use", operator + " click 0",
                operator + " close", operator + " hold 4", operator + " use", "tick 320"};
        String[] all = new String[start.length + more.length];
        System.arraycopy(start, 0, all, 0, start.length);
        System.arraycopy(more, 0, all, start.length, more.length);
        return all;
    }

    /**
     * The lines one player saw on a channel, without the "[name] channel: " part.
     */
    static List<String> seen(List<String> output, String player, String channel)
    {
        String prefix = "[" + player + "] " + channel + ": ";
        return output.stream().filter(line -> line.startsWith(prefix)).map(line -> line.substring(prefix.length())).toList();
    }
}
