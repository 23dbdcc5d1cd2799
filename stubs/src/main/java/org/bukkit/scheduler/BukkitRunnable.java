// Stand-in for the server host: a task that knows its own schedule and can cancel itself, written from the plug-in's calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable
{
    private BukkitTask task;

    public void cancel()
    {
        if (task == null)
            throw new IllegalStateException("Not scheduled yet");
        task.cancel();
    }

    public BukkitTask runTask(Plugin plugin)
    {
        return task = Bukkit.getScheduler().runTask(plugin, this);
    }

    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, long delay)
    {
        return task = Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, this, delay);
    }

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period)
    {
        return task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
    }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period)
    {
        return task = Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, this, delay, period);
    }
}
