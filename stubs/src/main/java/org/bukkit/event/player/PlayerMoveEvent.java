// Stand-in for the server host: a player moved, written from the plug-in's calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable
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

    private Location to;

    /**
     * Unlike Bukkit's, it takes no from location and has no getFrom.
     */
    public PlayerMoveEvent(Player player, Location to)
    {
        super(player);
        this.to = to;
    }

    public Location getTo()
    {
        return to;
    }

    public void setTo(Location to)
    {
        this.to = to;
    }
}
