// Stand-in for the server host: a player breaks a block, written from the plug-in's calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Unlike Bukkit's, which extends BlockExpEvent, this has no experience-to-drop getter or setter.
 */
public class BlockBreakEvent extends BlockEvent implements Cancellable
{
    private boolean cancelled;

    @Override
    public boolean isCancelled()
    {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel)
    {
        this.cancelled = cancel;
    }

    private final Player player;
    private boolean dropItems = true;

    public BlockBreakEvent(Block theBlock, Player player)
    {
        super(theBlock);
        this.player = player;
    }

    public Player getPlayer()
    {
        return player;
    }

    public boolean isDropItems()
    {
        return dropItems;
    }

    public void setDropItems(boolean dropItems)
    {
        this.dropItems = dropItems;
    }
}
