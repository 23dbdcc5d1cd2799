// Stand-in for the server host: a player sent a chat line, written from the plug-in's calls.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable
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
    private String format = "<%1$s> %2$s";
    private final Set<Player> recipients;

    public AsyncPlayerChatEvent(Player who, String message, Set<Player> players)
    {
        super(who);
        this.message = message;
        this.recipients = players;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    /** A String.format pattern: %1$s is the display name, %2$s the message. */
    public String getFormat()
    {
        return format;
    }

    public Set<Player> getRecipients()
    {
        return recipients;
    }
}
