// Stand-in for the server host: a scheduled task, written from the plug-in's calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitTask
{
    int getTaskId();

    Plugin getOwner();

    boolean isSync();

    boolean isCancelled();

    void cancel();
}
