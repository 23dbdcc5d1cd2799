// Stand-in for the server host: the start class; runs the server in the current folder and plays player actions read from stdin, written from the plug-in's calls.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.craftbukkit.v1_21_R6.CraftServer;
import org.bukkit.craftbukkit.v1_21_R6.entity.CraftArrow;
import org.bukkit.craftbukkit.v1_21_R6.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_21_R6.scoreboard.CraftScoreboard;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.player.PlayerResourcePackStatusEvent;
import org.bukkit.event.server.ServerLoadEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginLoadOrder;

/**
 * Usage: java -cp stubs.jar:lib/* org.bukkit.craftbukkit.Main PLUGIN.jar, then one action per line:
 * join NAME [op] | tick N | reload | stop | NAME VERB [ARGS], VERB one of chat TEXT, cmd LINE, hold SLOT, use,
 * click SLOT [left|right|shift_left|shift_right|number_key HOTBAR_SLOT], close, pickup MATERIAL, kill ENTITY_TYPE,
 * goto BIOME|STRUCTURE, advancement KEY, pack STATUS, break, place MATERIAL, damage AMOUNT [ATTACKER [arrow]], die,
 * portal [end], drop, quit.
 * Each line is followed by one server tick (tick N: N ticks); then each player prints what changed (windows, sidebar).
 */
public final class Main
{
    private static final Map<UUID, List<String>> shownSidebars = new HashMap<>();

    /**
     * CraftBukkit's own start class reads server options and loads every plug-in in the plugins
     * folder; this one takes a single plug-in jar and then plays player actions read from standard
     * input instead of running a network server.
     */
    public static void main(String[] args) throws Exception
    {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        if (args.length != 1)
        {
            System.err.println("usage: java -cp stubs.jar:lib/* org.bukkit.craftbukkit.Main <plugin jar>");
            System.exit(2);
        }
        CraftServer server = new CraftServer();
        Plugin plugin = server.getPluginManager().loadPlugin(new File(args[0]));
        if (plugin.getDescription().getLoad() == PluginLoadOrder.STARTUP)
            server.getPluginManager().enablePlugin(plugin);
        if (!server.isStopped())
        {
            // The worlds keep fixed names here; the real server takes the main world's name from
            // its properties file.
            server.loadWorld("world", World.Environment.NORMAL);
            if (server.getAllowNether())
                server.loadWorld("world_nether", World.Environment.NETHER);
            if (server.getAllowEnd())
                server.loadWorld("world_the_end", World.Environment.THE_END);
            if (plugin.getDescription().getLoad() == PluginLoadOrder.POSTWORLD)
                server.getPluginManager().enablePlugin(plugin);
        }
        if (!server.isStopped())
        {
            server.getPluginManager().callEvent(new ServerLoadEvent(ServerLoadEvent.LoadType.STARTUP));
            System.out.println("[server] ready");
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; !server.isStopped() && (line = in.readLine()) != null; )
        {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            try
            {
                server.tick(act(server, line));
            }
            catch (RuntimeException e)
            {
                System.out.println("[server] could not do '" + line + "': " + e);
                server.getLogger().log(java.util.logging.Level.WARNING, line, e);
            }
            showChanges(server);
        }
        server.shutdown();
        System.out.flush();
    }

    /** Does one action line; returns the number of ticks to run after it. */
    private static int act(CraftServer server, String line)
    {
        String[] words = line.split("\\s+", 3);
        switch (words[0])
        {
            case "join" -> shownSidebars.remove(server.join(words[1], words.length > 2 && words[2].equalsIgnoreCase("op")).getUniqueId());
            case "tick" -> { return Integer.parseInt(words[1]); }
            // Only the RELOAD event is fired here; a Bukkit reload first disables and re-enables
            // the plug-ins, which this line does not do.
            case "reload" -> server.getPluginManager().callEvent(new ServerLoadEvent(ServerLoadEvent.LoadType.RELOAD));
            case "stop" -> server.shutdown();
            default ->
            {
                CraftPlayer player = (CraftPlayer) server.getPlayerExact(words[0]);
                if (player == null || words.length < 2)
                {
                    System.out.println("[server] no online player '" + words[0] + "' or no action");
                    return 0;
                }
                String arg = words.length > 2 ? words[2] : "";
                String upper = arg.toUpperCase();
                switch (words[1])
                {
                    case "chat" -> player.chat(arg);
                    case "cmd" -> player.performCommandLine(arg);
                    case "hold" -> player.hold(Integer.parseInt(arg));
                    case "use" -> player.useHeldItem();
                    case "click" ->
                    {
                        String[] click = arg.split("\\s+");
                        player.click(Integer.parseInt(click[0]), click.length > 1 ? ClickType.valueOf(click[1].toUpperCase()) : ClickType.LEFT,
                                click.length > 2 ? Integer.parseInt(click[2]) : -1);
                    }
                    case "close" -> player.closeOpenInventory();
                    case "pickup" -> player.pickup(Material.valueOf(upper));
                    case "kill" -> player.kill(EntityType.valueOf(upper));
                    case "goto" -> gotoPlace(player, arg);
                    case "advancement" -> player.grantAdvancement(arg);
                    case "pack" -> player.packStatus(PlayerResourcePackStatusEvent.Status.valueOf(upper));
                    case "break" -> player.breakBlock();
                    case "place" -> player.placeBlock(Material.valueOf(upper));
                    case "damage" ->
                    {
                        String[] hit = arg.split("\\s+");
                        Player attacker = hit.length > 1 ? server.getPlayerExact(hit[1]) : null;
                        player.damage(Double.parseDouble(hit[0]), hit.length > 2 && hit[2].equalsIgnoreCase("arrow") ? new CraftArrow(attacker) : attacker);
                    }
                    case "die" -> player.die();
                    case "portal" -> player.portal(arg.equalsIgnoreCase("end"));
                    case "drop" -> player.dropHeld();
                    case "quit" -> player.quit();
                    default -> System.out.println("[server] unknown action '" + words[1] + "'");
                }
            }
        }
        return 1;
    }

    /** A biome by its constant name, else a structure by its key (village_plains, minecraft:stronghold). */
    private static void gotoPlace(CraftPlayer player, String name)
    {
        try
        {
            player.gotoBiome((Biome) Biome.class.getDeclaredField(name.toUpperCase()).get(null));
        }
        catch (ReflectiveOperationException e)
        {
            var structure = Registry.STRUCTURE.get(NamespacedKey.minecraft(name.toLowerCase().replace("minecraft:", "")));
            if (structure == null)
                throw new IllegalArgumentException("no biome or structure " + name);
            player.gotoStructure(structure);
        }
    }

    /** Each player prints what changed in their windows, then their sidebar (title, lines) when it differs from the last one printed. */
    private static void showChanges(CraftServer server)
    {
        for (Player player : server.getOnlinePlayers())
        {
            CraftPlayer craftPlayer = (CraftPlayer) player;
            craftPlayer.refresh();
            List<String> lines = player.getScoreboard() instanceof CraftScoreboard scoreboard ? scoreboard.sidebarLines() : List.of();
            List<String> shown = shownSidebars.put(player.getUniqueId(), lines);
            if (!lines.equals(shown == null ? List.of() : shown))
            {
                if (lines.isEmpty())
                    craftPlayer.show("sidebar", "(none)");
                lines.forEach(text -> craftPlayer.show("sidebar", text));
            }
        }
    }
}
