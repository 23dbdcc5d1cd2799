// Stand-in for the server host: the base of events about one block, written from the plug-in's calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public abstract class BlockEvent extends Event
{
    protected Block block;

    public BlockEvent(Block theBlock)
    {
        this.block = theBlock;
    }

    public final Block getBlock()
    {
        return block;
    }
}
