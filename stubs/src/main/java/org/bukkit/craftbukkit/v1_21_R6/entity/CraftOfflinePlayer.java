// Stand-in for the server host: a player known by UUID and name who may be offline, written from the plug-in's calls.
package org.bukkit.craftbukkit.v1_21_R6.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class CraftOfflinePlayer implements OfflinePlayer
{
    private final UUID uuid;
    private final String name;

    public CraftOfflinePlayer(UUID uuid, String name)
    {
        this.uuid = uuid;
        this.name = name;
    }

    @Override public String getName() { return name; }

    @Override public UUID getUniqueId() { return uuid; }

    @Override public boolean isOnline() { return getPlayer() != null; }

    @Override public Player getPlayer() { return Bukkit.getPlayer(uuid); }
}
