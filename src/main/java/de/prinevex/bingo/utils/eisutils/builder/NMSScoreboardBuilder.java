package de.prinevex.bingo.utils.eisutils.builder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.numbers.BlankFormat;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.ScoreAccess;
import net.minecraft.world.scores.ScoreHolder;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.ScoreboardObjective;
import net.minecraft.world.scores.ScoreboardTeam;
import net.minecraft.world.scores.criteria.IScoreboardCriteria;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.craftbukkit.v1_21_R6.scoreboard.CraftScoreboard;
import org.bukkit.entity.Player;

/**
 * Builder for NMS scoreboards
 */
public class NMSScoreboardBuilder
{
    /**
     * The server-side scoreboard this builder edits in place; changes show at once for any player
     * already displaying it.
     */
    private final Scoreboard scoreboard;

    public NMSScoreboardBuilder(IChatBaseComponent displayName, DisplaySlot displaySlot, IScoreboardCriteria scoreboardCriteria)
    {
        // The cast holds only on a CraftBukkit server; getHandle unwraps the Bukkit object so the
        // server-side API can be used on it.
        Scoreboard scoreboard = ((CraftScoreboard) Bukkit.getScoreboardManager().getNewScoreboard()).getHandle();
        // The objective name "abc" is fixed. updateTitle, setDisplaySlot and addScore pass the
        // same literal, so renaming it here means renaming it in all of them.
        ScoreboardObjective scoreboardObjective = scoreboard.a("abc", scoreboardCriteria, displayName,
                IScoreboardCriteria.EnumScoreboardHealthDisplay.a, true, null);
        scoreboardObjective.b(BlankFormat.a);

        // A null slot leaves the objective unshown until setDisplaySlot is called.
        if(displaySlot != null)
            scoreboard.a(displaySlot, scoreboardObjective);

        this.scoreboard = scoreboard;
    }

    public NMSScoreboardBuilder(Player player)
    {
        // Wraps whatever scoreboard the player has right now, so edits reach that scoreboard and
        // every other player sharing it.
        this.scoreboard = ((CraftScoreboard) player.getScoreboard()).getHandle();
    }

    /**
     * Update the title of a Scoreboard
     *
     * @param scoreboard The Scoreboard to change
     * @param title      The new Title
     */
    public static void updateTitle(org.bukkit.scoreboard.Scoreboard scoreboard, String title)
    {
        // Works only on a scoreboard that has an objective named "abc". Without one, getObjective
        // returns null and this line throws.
        scoreboard.getObjective("abc").setDisplayName(title);
    }

    /**
     * Set the displaySlot where the scoreboard appears
     *
     * @param displaySlot The displaySlot
     * @return The builder itself
     */
    public NMSScoreboardBuilder setDisplaySlot(DisplaySlot displaySlot)
    {
        scoreboard.a(displaySlot, scoreboard.a("abc"));
        return this;
    }

    /**
     * Adds a Score to the scoreboard
     *
     * @param scoreboardEntry The Score
     * @param prefix          The Prefix (Text before the Score)
     * @param suffix          The Suffix (Text after the Score)
     * @return The builder itself
     */
    public NMSScoreboardBuilder addScore(ScoreboardEntry scoreboardEntry, IChatBaseComponent prefix, IChatBaseComponent suffix)
    {
        // A team is created only the first time an entry is added. Later calls keep the first
        // prefix and suffix and only reset the score, so use updateScore to change the text.
        if(scoreboard.e(scoreboardEntry.entry) == null)
        {
            // The team is named after the enum constant, for example "_3", not after its entry
            // string.
            ScoreboardTeam scoreboardTeam = scoreboard.c(scoreboardEntry.name());
            scoreboardTeam.b(prefix);
            scoreboardTeam.c(suffix);
            scoreboard.a(scoreboardEntry.entry, scoreboardTeam);
        }

        ScoreAccess scoreAccess = scoreboard.c(ScoreHolder.c(scoreboardEntry.entry), scoreboard.a("abc"));
        // The score is the enum ordinal, from 0 for _1 to 14 for _15. A sidebar sorts by
        // descending score, so _15 is shown on top.
        scoreAccess.a(scoreboardEntry.ordinal());
        scoreAccess.f();
        return this;
    }

    /**
     * Update the Text of a score
     *
     * @param scoreboardEntry The Score
     * @param prefix          The new Prefix (Text before the Score)
     * @param suffix          The new Suffix (Text after the Score)
     */
    public void updateScore(ScoreboardEntry scoreboardEntry, IChatBaseComponent prefix, IChatBaseComponent suffix)
    {
        try
        {
            ScoreboardTeam scoreboardTeam = scoreboard.e(scoreboardEntry.entry);
            scoreboardTeam.b(prefix);
            scoreboardTeam.c(suffix);
        }
        catch (Exception e){}
    }

    /**
     * Removes the whole scoreboard
     */
    public void remove()
    {
        for (ScoreboardObjective objective : scoreboard.b())
            scoreboard.j(objective);
    }

    /**
     * Update the Text of a score for every player
     *
     * @param scoreboardEntry The Score
     * @param prefix          The new Prefix (Text before the Score)
     * @param suffix          The new Suffix (Text after the Score)
     */
    public void updateScoreAll(ScoreboardEntry scoreboardEntry, IChatBaseComponent prefix, IChatBaseComponent suffix)
    {
        // Acts on each online player's current scoreboard, not on this builder's. A scoreboard
        // shared by several players is updated once per player.
        for (Player player : Bukkit.getOnlinePlayers())
            new NMSScoreboardBuilder(player).updateScore(scoreboardEntry, prefix, suffix);
    }

    /**
     * Add a Team to the Scoreboard
     *
     * @param name       The Name of the Team; Can be seen with Name-Tags
     * @param entry      The Entry of the Team; Description see: {@link NMSScoreboardBuilder#addTeam(String, String, IChatBaseComponent, IChatBaseComponent, EnumChatFormat)}
     * @param name_tag   The Name-Tag, that displays on top of a player
     * @param suffix     The Suffix, that displays on top of a player and is always visible
     * @param nameColor  The Color of the Name-Tag
     * @return The Builder itself
     */
    public NMSScoreboardBuilder addTeam(String name, ScoreboardEntry entry, IChatBaseComponent name_tag, IChatBaseComponent suffix,
            EnumChatFormat nameColor)
    {
        return addTeam(name, entry.entry, name_tag, suffix, nameColor);
    }

    /**
     * Add a Team to the Scoreboard
     *
     * @param name       The Name of the Team; Can be seen with Name-Tags
     * @param entry      The Entry of the Team;<br>Should not be equal to Entry-Names of Player or set of the {@link ScoreboardEntry}
     *                   .ScoreboardEntry to not open possible problems
     * @param name_tag   The Name-Tag, that displays on top of a player
     * @param suffix     The Suffix, that displays on top of a player and is always visible
     * @param nameColor  The Color of the Name-Tag
     * @return The Builder itself
     */
    public NMSScoreboardBuilder addTeam(String name, String entry, IChatBaseComponent name_tag, IChatBaseComponent suffix,
            EnumChatFormat nameColor)
    {
        ScoreboardTeam scoreboardTeam = scoreboard.c(name);
        scoreboard.a(entry, scoreboardTeam);
        scoreboardTeam.b(name_tag);
        scoreboardTeam.c(suffix);
        scoreboardTeam.a(nameColor);
        scoreboardTeam.b(true);
        return this;
    }

    /**
     * Adds a Player to a Team
     *
     * @param player The Player to add
     * @param name   The Name of the Team
     * @return The Builder itself
     */
    public NMSScoreboardBuilder addPlayerToTeam(OfflinePlayer player, String name)
    {
        if(!scoreboard.b(name).h().contains(player.getName()))
            scoreboard.a(player.getName(), scoreboard.b(name));
        return this;
    }

    /**
     * Remove a Player from a Team
     *
     * @param player The Player to remove
     * @param name   The Name of the Team
     * @return The Builder itself
     */
    public NMSScoreboardBuilder removePlayerFromTeam(OfflinePlayer player, String name)
    {
        scoreboard.b(player.getName(), scoreboard.b(name));
        return this;
    }

    /**
     * Adds a Player to a Team by entry name. This can produce more chance of an error
     *
     * @param player The Player to add
     * @param entry  The Entry of the Team
     * @return The Builder itself
     */
    public NMSScoreboardBuilder addPlayerToTeamByEntry(OfflinePlayer player, String entry)
    {
        scoreboard.a(player.getName(), scoreboard.e(entry));
        return this;
    }

    /**
     * Convert the scoreboard to the normal Bukkit method
     *
     * @return The Bukkit scoreboard
     */
    public CraftScoreboard build()
    {
        try
        {
            // The constructor is looked up reflectively and made accessible so it can be called
            // even if it is not public. A changed signature in the versioned CraftBukkit package
            // surfaces here at runtime as a RuntimeException.
            var constructor = CraftScoreboard.class.getDeclaredConstructor(Scoreboard.class);
            constructor.setAccessible(true);
            return constructor.newInstance(scoreboard);
        }
        catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Entry to add Text an a scoreboard
     * Entries are unique like names of team or player names
     */
    public enum ScoreboardEntry
    {
        /**
         * Each constant holds a distinct entry string, so each maps to its own score line and its
         * own team. There are 15, which caps a board built this way at 15 lines.
         */
        _1("§0"), _2("§1"), _3("§2"), _4("§3"), _5("§4"), _6("§5"), _7("§6"), _8("§7"),
        _9("§8"), _10("§9"), _11("§a"), _12("§b"), _13("§c"), _14("§d"), _15("§e");

        public final String entry;

        ScoreboardEntry(String entry)
        {
            this.entry = entry;
        }
    }
}
