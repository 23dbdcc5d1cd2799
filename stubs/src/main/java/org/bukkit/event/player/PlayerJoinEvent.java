// Stand-in for the server host: a player joined, written from the plug-in's calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent
{
    private String joinMessage;

    public PlayerJoinEvent(Player playerJoined, String joinMessage)
    {
        super(playerJoined);
        this.joinMessage = joinMessage;
    }

    public String getJoinMessage()
    {
        return joinMessage;
    }

    public void setJoinMessage(String joinMessage)
    {
        this.joinMessage = joinMessage;
    }
}
