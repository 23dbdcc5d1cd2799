// Stand-in for the server host: the scoreboard manager, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.scoreboard;

import net.minecraft.world.scores.Scoreboard;

import org.bukkit.scoreboard.ScoreboardManager;

public final class CraftScoreboardManager implements ScoreboardManager
{
    private final CraftScoreboard mainScoreboard = new CraftScoreboard(new Scoreboard());

    public CraftScoreboardManager()
    {
    }

    @Override
    public CraftScoreboard getMainScoreboard()
    {
        return mainScoreboard;
    }

    @Override
    public CraftScoreboard getNewScoreboard()
    {
        return new CraftScoreboard(new Scoreboard());
    }
}
