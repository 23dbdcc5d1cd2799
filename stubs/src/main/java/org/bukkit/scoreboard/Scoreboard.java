// Stand-in for the server host: Bukkit's scoreboard, written from the plug-in's calls.
package org.bukkit.scoreboard;

public interface Scoreboard
{
    /** The objective of that name, or null. */
    Objective getObjective(String name);

    /** The team the entry belongs to, or null. */
    Team getEntryTeam(String entry);
}
