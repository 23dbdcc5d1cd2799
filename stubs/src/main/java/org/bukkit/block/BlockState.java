// Stand-in for the server host: a snapshot of a block, written from the plug-in's calls.
package org.bukkit.block;

import org.bukkit.Material;

public interface BlockState
{
    Material getType();
}
