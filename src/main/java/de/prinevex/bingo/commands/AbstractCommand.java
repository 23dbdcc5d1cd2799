/*
 * Base for the plugin's player commands, open only to the five permitted subclasses: each passes a
 * command name, a description translation key and fallback text, and every new instance is stored
 * in a shared static list returned by getCommands.
 */
package de.prinevex.bingo.commands;

import de.prinevex.bingo.libs.commandapi.CommandAPICommand;

import java.util.ArrayList;
import java.util.List;

public abstract sealed class AbstractCommand extends CommandAPICommand permits TopCommand, SpawnCommand, BackpackCommand, BingoCommand, TeamChatCommand
{
    private static final List<AbstractCommand> commands = new ArrayList<>();

    private final String descriptionKey;
    private final String fallback;

    public AbstractCommand(String commandName, String descriptionKey, String fallback)
    {
        super(commandName);
        this.descriptionKey = descriptionKey;
        this.fallback = fallback;
        // Runs before the subclass constructor body, so building the same command twice lists it
        // twice.
        commands.add(this);
    }

    public static List<AbstractCommand> getCommands()
    {
        return commands;
    }

    public String getDescriptionKey()
    {
        return descriptionKey;
    }

    public String getFallback()
    {
        return fallback;
    }
}
