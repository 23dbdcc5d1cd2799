// Stand-in for the server host: the scoreboard display slots, written from the plug-in's calls.
package net.minecraft.world.scores;

public enum DisplaySlot
{
    /** player list */
    a,
    /** sidebar */
    b,
    /** below name */
    c
}
