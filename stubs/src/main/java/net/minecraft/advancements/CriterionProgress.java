// Stand-in for the server host: one criterion's progress, written from the plug-in's calls.
package net.minecraft.advancements;

import java.time.Instant;

public class CriterionProgress
{
    private Instant obtained;

    /** Granted? */
    public boolean a()
    {
        return obtained != null;
    }

    /** Grant. */
    public void b()
    {
        obtained = Instant.now();
    }

    /** Revoke. */
    public void c()
    {
        obtained = null;
    }
}
