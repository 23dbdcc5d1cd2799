// Stand-in for the server host: a player is teleported, written from the plug-in's calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerMoveEvent
{
    public enum TeleportCause
    {
        PLUGIN, COMMAND, NETHER_PORTAL, END_PORTAL, UNKNOWN
    }

    private final TeleportCause cause;

    public PlayerTeleportEvent(Player player, Location from, Location to)
    {
        this(player, from, to, TeleportCause.PLUGIN);
    }

    public PlayerTeleportEvent(Player player, Location from, Location to, TeleportCause cause)
    {
        super(player, from, to);
        this.cause = cause;
    }

    public TeleportCause getCause()
    {
        return cause;
    }
}
