// Stand-in for the server host: an event that can be cancelled, written from the plug-in's calls.
package org.bukkit.event;

public interface Cancellable
{
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
