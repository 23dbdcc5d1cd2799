// Stand-in for the server host: the Bukkit view of a server scoreboard, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.scoreboard;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.ScoreboardObjective;
import net.minecraft.world.scores.ScoreboardTeam;

import org.bukkit.ChatColor;

public final class CraftScoreboard implements org.bukkit.scoreboard.Scoreboard
{
    private final Scoreboard handle;

    CraftScoreboard(Scoreboard handle)
    {
        this.handle = handle;
    }

    public Scoreboard getHandle()
    {
        return handle;
    }

    @Override
    public CraftObjective getObjective(String name)
    {
        ScoreboardObjective objective = handle.a(name);
        return objective == null ? null : new CraftObjective(objective);
    }

    @Override
    public CraftTeam getEntryTeam(String entry)
    {
        ScoreboardTeam team = handle.e(entry);
        return team == null ? null : new CraftTeam(team);
    }

    /**
     * The sidebar as plain text: its title, then one line per score, highest first (ties by entry
     * name): team prefix, entry, team suffix, and the score unless the objective hides numbers.
     * Empty when nothing is in the sidebar.
     */
    public List<String> sidebarLines()
    {
        List<String> lines = new ArrayList<>();
        ScoreboardObjective objective = handle.getObjectiveForSlot(DisplaySlot.b);
        if(objective == null)
            return lines;

        lines.add(plain(objective.getDisplayName()));
        objective.getScores().entrySet().stream()
                .sorted(Comparator.<Map.Entry<String, Integer>>comparingInt(Map.Entry::getValue).reversed()
                        .thenComparing(Map.Entry::getKey))
                .limit(15)
                .forEach(score ->
                {
                    ScoreboardTeam team = handle.e(score.getKey());
                    String line = (team == null ? "" : plain(team.getPrefix())) + ChatColor.stripColor(score.getKey())
                            + (team == null ? "" : plain(team.getSuffix()));
                    if(objective.getNumberFormat() == null)
                        line += " " + score.getValue();
                    lines.add(line);
                });
        return lines;
    }

    private static String plain(IChatBaseComponent component)
    {
        return component == null ? "" : ChatColor.stripColor(component.getString());
    }
}
