// Stand-in for the server host: Bukkit's scoreboard manager, written from the plug-in's calls.
package org.bukkit.scoreboard;

public interface ScoreboardManager
{
    Scoreboard getMainScoreboard();

    Scoreboard getNewScoreboard();
}
