// Stand-in for the server host: Bukkit's advancement progress of a player, written from the plug-in's calls.
package org.bukkit.advancement;

import java.util.Collection;

public interface AdvancementProgress
{
    Advancement getAdvancement();

    /** True when the criterion existed and was not awarded before. */
    boolean awardCriteria(String criteria);

    /** True when the criterion existed and was awarded before. */
    boolean revokeCriteria(String criteria);

    /** A new collection. */
    Collection<String> getRemainingCriteria();

    /** A new collection. */
    Collection<String> getAwardedCriteria();
}
