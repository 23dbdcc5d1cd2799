// Stand-in for the server host: a player typed a command line (with its leading slash), written from the plug-in's calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerCommandPreprocessEvent extends PlayerEvent implements Cancellable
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

    private String message;

    public PlayerCommandPreprocessEvent(Player player, String message)
    {
        super(player);
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String command)
    {
        this.message = command;
    }
}
