// Stand-in for the server host: Difficulty, written from the plug-in's calls.
package org.bukkit;

public enum Difficulty {
    NORMAL
}
