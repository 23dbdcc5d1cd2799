// Stand-in for the server host: a player known by UUID who may be offline, written from the plug-in's calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer
{
    String getName();

    UUID getUniqueId();

    boolean isOnline();

    /** The online player, or null. */
    Player getPlayer();
}
