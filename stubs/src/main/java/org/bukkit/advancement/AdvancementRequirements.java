// Stand-in for the server host: Bukkit's advancement requirements, written from the plug-in's calls.
package org.bukkit.advancement;

import java.util.List;

public interface AdvancementRequirements
{
    /** The groups; each needs one granted criterion. */
    List<List<String>> getRequirements();
}
