// Stand-in for the server host: the face of a block, written from the plug-in's calls.
package org.bukkit.block;

public enum BlockFace
{
    EAST, UP, DOWN, SELF
}
