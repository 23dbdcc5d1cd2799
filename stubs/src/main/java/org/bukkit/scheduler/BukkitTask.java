// Stand-in for the server host: a scheduled task, written from the plug-in's calls.
package org.bukkit.scheduler;

public interface BukkitTask
{
    int getTaskId();

    boolean isCancelled();

    void cancel();
}
