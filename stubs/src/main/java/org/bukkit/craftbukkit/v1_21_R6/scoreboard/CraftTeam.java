// Stand-in for the server host: the Bukkit view of a scoreboard team, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.scoreboard;

import net.minecraft.world.scores.ScoreboardTeam;

import org.bukkit.craftbukkit.v1_21_R6.util.CraftChatMessage;
import org.bukkit.scoreboard.Team;

public final class CraftTeam implements Team
{
    private final ScoreboardTeam handle;

    CraftTeam(ScoreboardTeam handle)
    {
        this.handle = handle;
    }

    @Override
    public void setPrefix(String prefix)
    {
        handle.b(CraftChatMessage.fromStringOrEmpty(prefix));
    }
}
