// Stand-in for the server host: access to one score, written from the plug-in's calls.
package net.minecraft.world.scores;

public final class ScoreAccess
{
    private final ScoreboardObjective objective;
    private final String holder;

    ScoreAccess(ScoreboardObjective objective, String holder)
    {
        this.objective = objective;
        this.holder = holder;
    }

    /** The value. */
    public int a()
    {
        return objective.scores().getOrDefault(holder, 0);
    }

    /** Sets the value. */
    public void a(int value)
    {
        objective.scores().put(holder, value);
    }

    /** Called by the plug-in after setting; the stand-in keeps no per-score display state, so nothing changes. */
    public void f()
    {
    }
}
