// Stand-in for the server host: scoreboard objective criteria, written from the plug-in's calls.
package net.minecraft.world.scores.criteria;

public final class IScoreboardCriteria
{
    /** dummy: only changed by commands and plug-ins */
    public static final IScoreboardCriteria c = new IScoreboardCriteria("dummy");

    private final String name;

    private IScoreboardCriteria(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public enum EnumScoreboardHealthDisplay
    {
        /** integer */
        a,
        /** hearts */
        b
    }
}
