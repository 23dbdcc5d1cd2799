// Stand-in for the server host: a player left, written from the plug-in's calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent
{
    private String quitMessage;

    public PlayerQuitEvent(Player who, String quitMessage)
    {
        super(who);
        this.quitMessage = quitMessage;
    }

    public String getQuitMessage()
    {
        return quitMessage;
    }

    public void setQuitMessage(String quitMessage)
    {
        this.quitMessage = quitMessage;
    }
}
