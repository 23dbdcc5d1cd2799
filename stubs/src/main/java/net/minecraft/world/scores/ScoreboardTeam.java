// Stand-in for the server host: a scoreboard team, written from the plug-in's calls.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;

public class ScoreboardTeam
{
    private final String name;
    private IChatBaseComponent prefix;
    private IChatBaseComponent suffix;
    private EnumChatFormat color;
    private boolean friendlyFire = true;
    private final Set<String> players = new LinkedHashSet<>();

    ScoreboardTeam(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public IChatBaseComponent getPrefix()
    {
        return prefix;
    }

    /** Sets the prefix. */
    public void b(IChatBaseComponent prefix)
    {
        this.prefix = prefix;
    }

    public IChatBaseComponent getSuffix()
    {
        return suffix;
    }

    /** Sets the suffix. */
    public void c(IChatBaseComponent suffix)
    {
        this.suffix = suffix;
    }

    public EnumChatFormat getColor()
    {
        return color;
    }

    /** Sets the name colour. */
    public void a(EnumChatFormat color)
    {
        this.color = color;
    }

    public boolean isFriendlyFire()
    {
        return friendlyFire;
    }

    /** Sets friendly fire. */
    public void b(boolean friendlyFire)
    {
        this.friendlyFire = friendlyFire;
    }

    /** The entries (player names or plain entries), live. */
    public Collection<String> h()
    {
        return players;
    }
}
