// Stand-in for the server host: ItemRarity, written from the plug-in's calls.
package org.bukkit.inventory;

public enum ItemRarity {
    COMMON, UNCOMMON, RARE, EPIC
}
