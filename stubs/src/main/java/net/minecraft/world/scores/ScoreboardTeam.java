// Stand-in for the server host: a scoreboard team, written from the plug-in's calls.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;

public class ScoreboardTeam
{
    private IChatBaseComponent prefix;
    private IChatBaseComponent suffix;
    private final Set<String> players = new LinkedHashSet<>();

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

    /** Sets the name colour; nothing shows it here. */
    public void a(EnumChatFormat color)
    {
    }

    /** Sets friendly fire; nothing reads it here. */
    public void b(boolean friendlyFire)
    {
    }

    /** The entries (player names or plain entries), live. */
    public Collection<String> h()
    {
        return players;
    }
}
