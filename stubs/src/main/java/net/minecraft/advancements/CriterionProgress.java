// Stand-in for the server host: one criterion's progress, written from the plug-in's calls.
package net.minecraft.advancements;

public class CriterionProgress
{
    private boolean granted;

    /** Granted? */
    public boolean a()
    {
        return granted;
    }

    /** Grant. */
    public void b()
    {
        granted = true;
    }

    /** Revoke. */
    public void c()
    {
        granted = false;
    }
}
