// Stand-in for the server host: the advancement frame types, written from the plug-in's calls.
package net.minecraft.advancements;

public enum AdvancementFrameType
{
    /** task */
    a,
    /** challenge */
    b,
    /** goal */
    c
}
