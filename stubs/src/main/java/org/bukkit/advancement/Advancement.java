// Stand-in for the server host: Bukkit's advancement, written from the plug-in's calls.
package org.bukkit.advancement;

import org.bukkit.Keyed;

public interface Advancement extends Keyed
{
    AdvancementRequirements getRequirements();

    /** The display, or null for advancements that are never shown (recipes). */
    AdvancementDisplay getDisplay();
}
