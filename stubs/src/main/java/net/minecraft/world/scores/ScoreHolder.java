// Stand-in for the server host: whatever a score belongs to, written from the plug-in's calls.
package net.minecraft.world.scores;

public interface ScoreHolder
{
    String getScoreboardName();

    /** A holder known only by its name (a fake player / plain entry). */
    static ScoreHolder c(String name)
    {
        return () -> name;
    }
}
