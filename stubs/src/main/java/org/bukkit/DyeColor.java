// Stand-in for the server host: DyeColor (the colours the plug-in maps chat colours to), written from the plug-in's calls.
package org.bukkit;

public enum DyeColor {
    WHITE, ORANGE, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, GREEN, RED, BLACK
}
