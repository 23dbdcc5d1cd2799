// Stand-in for the server host: the server-side scoreboard, written from the plug-in's calls.
package net.minecraft.world.scores;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.numbers.NumberFormat;
import net.minecraft.world.scores.criteria.IScoreboardCriteria;

public class Scoreboard
{
    private final Map<String, ScoreboardObjective> objectives = new LinkedHashMap<>();
    private final Map<DisplaySlot, ScoreboardObjective> slots = new EnumMap<>(DisplaySlot.class);
    private final Map<String, ScoreboardTeam> teams = new LinkedHashMap<>();
    private final Map<String, ScoreboardTeam> entryTeams = new HashMap<>();

    /** Adds an objective; the name must be new. */
    public ScoreboardObjective a(String name, IScoreboardCriteria criteria, IChatBaseComponent displayName,
            IScoreboardCriteria.EnumScoreboardHealthDisplay renderType, boolean displayAutoUpdate, NumberFormat numberFormat)
    {
        if(objectives.containsKey(name))
            throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        ScoreboardObjective objective = new ScoreboardObjective(name, displayName, numberFormat);
        objectives.put(name, objective);
        return objective;
    }

    /** The objective of that name, or null. */
    public ScoreboardObjective a(String name)
    {
        return objectives.get(name);
    }

    /** All objectives (a copy). */
    public Collection<ScoreboardObjective> b()
    {
        return new ArrayList<>(objectives.values());
    }

    /** Removes the objective, from its display slots too. */
    public void j(ScoreboardObjective objective)
    {
        objectives.remove(objective.getName());
        slots.values().removeIf(shown -> shown == objective);
    }

    /** Shows the objective in the slot (null clears the slot). */
    public void a(DisplaySlot slot, ScoreboardObjective objective)
    {
        if(objective == null)
            slots.remove(slot);
        else
            slots.put(slot, objective);
    }

    public ScoreboardObjective getObjectiveForSlot(DisplaySlot slot)
    {
        return slots.get(slot);
    }

    /** The score of the holder on the objective, created at 0 when missing. */
    public ScoreAccess c(ScoreHolder holder, ScoreboardObjective objective)
    {
        objective.scores().putIfAbsent(holder.getScoreboardName(), 0);
        return new ScoreAccess(objective, holder.getScoreboardName());
    }

    /** The team of that name, or null. */
    public ScoreboardTeam b(String name)
    {
        return teams.get(name);
    }

    /** Adds a team; the name must be new. */
    public ScoreboardTeam c(String name)
    {
        if(teams.containsKey(name))
            throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        ScoreboardTeam team = new ScoreboardTeam();
        teams.put(name, team);
        return team;
    }

    /** The team the entry belongs to, or null. */
    public ScoreboardTeam e(String entry)
    {
        return entryTeams.get(entry);
    }

    /** Puts the entry into the team, leaving its old team. */
    public boolean a(String entry, ScoreboardTeam team)
    {
        if(team == null)
            throw new NullPointerException("team");
        ScoreboardTeam old = entryTeams.get(entry);
        if(old == team)
            return false;
        if(old != null)
            old.h().remove(entry);
        entryTeams.put(entry, team);
        team.h().add(entry);
        return true;
    }

    /** Takes the entry out of the team; nothing happens when it is not in that team. */
    public void b(String entry, ScoreboardTeam team)
    {
        if(team == null || entryTeams.get(entry) != team)
            return;
        entryTeams.remove(entry);
        team.h().remove(entry);
    }
}
