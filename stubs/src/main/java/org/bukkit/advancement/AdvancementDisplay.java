// Stand-in for the server host: Bukkit's advancement display, written from the plug-in's calls.
package org.bukkit.advancement;

import org.bukkit.inventory.ItemStack;

public interface AdvancementDisplay
{
    /** Plain title. */
    String getTitle();

    /** Plain description. */
    String getDescription();

    ItemStack getIcon();
}
