// Stand-in for the server host: a player is teleported, written from the plug-in's calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerMoveEvent
{
    public enum TeleportCause
    {
        PLUGIN, NETHER_PORTAL, END_PORTAL
    }

    private final TeleportCause cause;

    public PlayerTeleportEvent(Player player, Location to, TeleportCause cause)
    {
        super(player, to);
        this.cause = cause;
    }

    public TeleportCause getCause()
    {
        return cause;
    }
}
