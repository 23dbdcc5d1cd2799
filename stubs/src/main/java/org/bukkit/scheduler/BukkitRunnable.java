// Stand-in for the server host: a task that knows its own schedule and can cancel itself, written from the plug-in's calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable
{
    private BukkitTask task;

    public synchronized boolean isCancelled()
    {
        checkScheduled();
        return task.isCancelled();
    }

    public synchronized void cancel()
    {
        Bukkit.getScheduler().cancelTask(getTaskId());
    }

    public synchronized int getTaskId()
    {
        checkScheduled();
        return task.getTaskId();
    }

    public synchronized BukkitTask runTask(Plugin plugin)
    {
        return setup(Bukkit.getScheduler().runTask(plugin, (Runnable) this));
    }

    public synchronized BukkitTask runTaskAsynchronously(Plugin plugin)
    {
        return setup(Bukkit.getScheduler().runTaskAsynchronously(plugin, (Runnable) this));
    }

    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay)
    {
        return setup(Bukkit.getScheduler().runTaskLater(plugin, (Runnable) this, delay));
    }

    public synchronized BukkitTask runTaskLaterAsynchronously(Plugin plugin, long delay)
    {
        return setup(Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, (Runnable) this, delay));
    }

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period)
    {
        return setup(Bukkit.getScheduler().runTaskTimer(plugin, (Runnable) this, delay, period));
    }

    public synchronized BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period)
    {
        return setup(Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, (Runnable) this, delay, period));
    }

    private void checkScheduled()
    {
        if (task == null)
            throw new IllegalStateException("Not scheduled yet");
    }

    private BukkitTask setup(BukkitTask task)
    {
        this.task = task;
        return task;
    }

    /** Called by the scheduler before it schedules this runnable. */
    final void checkNotYetScheduled()
    {
        if (task != null)
            throw new IllegalStateException("Already scheduled as " + task.getTaskId());
    }
}
