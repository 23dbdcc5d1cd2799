// Stand-in for the server host: a player goes through a portal, written from the plug-in's calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerPortalEvent extends PlayerTeleportEvent
{
    public PlayerPortalEvent(Player player, Location to, TeleportCause cause)
    {
        super(player, to, cause);
    }
}
