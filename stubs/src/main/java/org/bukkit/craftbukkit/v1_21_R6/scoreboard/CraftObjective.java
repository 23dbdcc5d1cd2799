// Stand-in for the server host: the Bukkit view of a scoreboard objective, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.scoreboard;

import net.minecraft.world.scores.ScoreboardObjective;

import org.bukkit.craftbukkit.v1_21_R6.util.CraftChatMessage;
import org.bukkit.scoreboard.Objective;

public final class CraftObjective implements Objective
{
    private final ScoreboardObjective handle;

    CraftObjective(ScoreboardObjective handle)
    {
        this.handle = handle;
    }

    @Override
    public void setDisplayName(String displayName)
    {
        handle.a(CraftChatMessage.fromStringOrEmpty(displayName));
    }
}
