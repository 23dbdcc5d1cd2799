// Stand-in for the server host: a 16x16 column of a world, written from the plug-in's calls.
package org.bukkit;

public interface Chunk
{
    int getX();

    int getZ();
}
