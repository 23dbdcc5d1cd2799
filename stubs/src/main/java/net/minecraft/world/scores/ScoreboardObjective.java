// Stand-in for the server host: a scoreboard objective, written from the plug-in's calls.
package net.minecraft.world.scores;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.numbers.NumberFormat;

public class ScoreboardObjective
{
    private final String name;
    private IChatBaseComponent displayName;
    private NumberFormat numberFormat;
    private final Map<String, Integer> scores = new LinkedHashMap<>();

    ScoreboardObjective(String name, IChatBaseComponent displayName, NumberFormat numberFormat)
    {
        this.name = name;
        this.displayName = displayName;
        this.numberFormat = numberFormat;
    }

    public String getName()
    {
        return name;
    }

    public IChatBaseComponent getDisplayName()
    {
        return displayName;
    }

    /** Sets the display name. */
    public void a(IChatBaseComponent displayName)
    {
        this.displayName = displayName;
    }

    public NumberFormat getNumberFormat()
    {
        return numberFormat;
    }

    /** Sets how scores are drawn (null: as numbers). */
    public void b(NumberFormat numberFormat)
    {
        this.numberFormat = numberFormat;
    }

    /** Holder name to score, live. */
    Map<String, Integer> scores()
    {
        return scores;
    }

    public Map<String, Integer> getScores()
    {
        return new LinkedHashMap<>(scores);
    }
}
