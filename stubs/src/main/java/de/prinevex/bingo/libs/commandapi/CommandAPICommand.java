// Stand-in for CommandAPI: a command builder that registers with the stand-in server, written from the plug-in's calls.
package de.prinevex.bingo.libs.commandapi;

import de.prinevex.bingo.libs.commandapi.arguments.GreedyStringArgument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_21_R6.CraftServer;
import org.bukkit.entity.Player;

public class CommandAPICommand
{
    @FunctionalInterface
    public interface PlayerCommandExecutor
    {
        void run(Player player, CommandArguments arguments);
    }

    /**
     * The parsed arguments of one call, by argument name.
     */
    public record CommandArguments(Map<String, Object> values)
    {
        public Object get(String name)
        {
            return values.get(name);
        }
    }

    private final String name;
    private String[] aliases = new String[0];
    private String permission;
    private final List<GreedyStringArgument> arguments = new ArrayList<>();
    private PlayerCommandExecutor executor;

    public CommandAPICommand(String name)
    {
        this.name = name;
    }

    public CommandAPICommand withPermission(String permission)
    {
        this.permission = permission;
        return this;
    }

    public CommandAPICommand withAliases(String... aliases)
    {
        this.aliases = aliases;
        return this;
    }

    /** The description is not kept: nothing shows it. */
    public CommandAPICommand withFullDescription(String description)
    {
        return this;
    }

    public CommandAPICommand withArguments(GreedyStringArgument... arguments)
    {
        this.arguments.addAll(List.of(arguments));
        return this;
    }

    public CommandAPICommand executesPlayer(PlayerCommandExecutor executor)
    {
        this.executor = executor;
        return this;
    }

    public String getName()
    {
        return name;
    }

    public String[] getAliases()
    {
        return aliases;
    }

    public void register()
    {
        ((CraftServer) Bukkit.getServer()).registerCommand(name, List.of(aliases), permission, this::execute);
    }

    /**
     * Registers in place of any command of the same name.
     */
    public void override()
    {
        // Unlike the real CommandAPI, whose override() first unregisters any command of that name
        // and then registers this one, this stub only registers, so an existing command is left
        // alone.
        register();
    }

    private void execute(Player player, String rest)
    {
        Map<String, Object> values = new HashMap<>();
        if (!arguments.isEmpty())
        {
            if (rest.isBlank())
            {
                // The real CommandAPI leaves this case to Brigadier, whose error shows the typed
                // input with a marker; the stub sends a single plain message and never calls the
                // executor.
                player.sendMessage("Unknown or incomplete command, see below for error: /" + name + " <" + arguments.getFirst().getNodeName() + ">");
                return;
            }
            values.put(arguments.getFirst().getNodeName(), rest);
        }
        executor.run(player, new CommandArguments(values));
    }
}
