// Stand-in for the server host: a player's client reports on the offered resource pack, written from the plug-in's calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerResourcePackStatusEvent extends PlayerEvent
{
    public enum Status
    {
        SUCCESSFULLY_LOADED, DECLINED, FAILED_DOWNLOAD, ACCEPTED, DOWNLOADED, INVALID_URL, FAILED_RELOAD, DISCARDED
    }

    private final Status status;

    public PlayerResourcePackStatusEvent(Player who, Status status)
    {
        super(who);
        this.status = status;
    }

    public Status getStatus()
    {
        return status;
    }
}
