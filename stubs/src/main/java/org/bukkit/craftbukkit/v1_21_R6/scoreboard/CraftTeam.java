// Stand-in for the server host: the Bukkit view of a scoreboard team, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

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
    public String getName()
    {
        return handle.getName();
    }

    @Override
    public String getPrefix()
    {
        return handle.getPrefix() == null ? "" : CraftChatMessage.fromComponent(handle.getPrefix());
    }

    @Override
    public void setPrefix(String prefix)
    {
        handle.b(CraftChatMessage.fromStringOrEmpty(prefix));
    }

    @Override
    public String getSuffix()
    {
        return handle.getSuffix() == null ? "" : CraftChatMessage.fromComponent(handle.getSuffix());
    }

    @Override
    public void setSuffix(String suffix)
    {
        handle.c(CraftChatMessage.fromStringOrEmpty(suffix));
    }

    @Override
    public Set<String> getEntries()
    {
        return new LinkedHashSet<>(handle.h());
    }
}
