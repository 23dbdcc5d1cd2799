// Stand-in for the server host: a player goes through a portal, written from the plug-in's calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerPortalEvent extends PlayerTeleportEvent
{
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers()
    {
        return handlers;
    }

    public static HandlerList getHandlerList()
    {
        return handlers;
    }

    public PlayerPortalEvent(Player player, Location from, Location to, TeleportCause cause)
    {
        super(player, from, to, cause);
    }
}
