// Stand-in for the server host: a player dropped an item, written from the plug-in's calls.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable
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

    private final Item drop;

    public PlayerDropItemEvent(Player player, Item drop)
    {
        super(player);
        this.drop = drop;
    }

    public Item getItemDrop()
    {
        return drop;
    }
}
