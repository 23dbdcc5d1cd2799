// Stand-in for the server host: the tick-driven scheduler; "async" tasks run on the tick thread too, written from the plug-in's calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int nextId = 1;
    private long currentTick;
    private Task running;

    private final class Task implements BukkitTask
    {
        final int id = nextId++;
        final Plugin owner;
        final Runnable runnable;
        final long period;
        long nextRun;
        boolean cancelled;

        Task(Plugin owner, Runnable runnable, long delay, long period)
        {
            this.owner = owner;
            this.runnable = runnable;
            this.period = period;
            // A delay below one tick still waits for the next tick.
            this.nextRun = currentTick + Math.max(1, delay);
        }

        @Override
        public int getTaskId()
        {
            return id;
        }

        @Override
        public boolean isCancelled()
        {
            return cancelled;
        }

        @Override
        public void cancel()
        {
            cancelTask(id);
        }
    }

    /** Runs one server tick: every task due by now, in the order they were scheduled; tasks added meanwhile wait for the next tick. */
    public void mainThreadHeartbeat()
    {
        currentTick++;
        for (Task task : new ArrayList<>(tasks.values()))
        {
            if (task.cancelled || task.nextRun > currentTick)
                continue;
            running = task;
            try
            {
                task.runnable.run();
            }
            catch (Throwable t)
            {
                task.owner.getLogger().log(Level.WARNING, "Task #" + task.id + " for " + task.owner.getDescription().getFullName() + " generated an exception", t);
            }
            finally
            {
                running = null;
            }
            if (task.period > 0 && !task.cancelled)
                task.nextRun = currentTick + task.period;
            else
                cancelTask(task.id);
        }
    }

    private BukkitTask schedule(Plugin plugin, Runnable runnable, long delay, long period)
    {
        if (!plugin.isEnabled())
            throw new IllegalArgumentException("Plugin attempted to register task while disabled");
        Task task = new Task(plugin, runnable, delay, period);
        tasks.put(task.id, task);
        return task;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task)
    {
        return schedule(plugin, task, 0, -1);
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay)
    {
        return schedule(plugin, task, delay, -1);
    }

    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay)
    {
        return schedule(plugin, task, delay, -1);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period)
    {
        return schedule(plugin, task, delay, Math.max(1, period));
    }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period)
    {
        return schedule(plugin, task, delay, Math.max(1, period));
    }

    /** Returns the task id, or -1 when the plug-in is disabled. */
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay)
    {
        return plugin.isEnabled() ? schedule(plugin, task, delay, -1).getTaskId() : -1;
    }

    /** A cancelled or finished task is marked cancelled and forgotten. */
    public void cancelTask(int taskId)
    {
        Task task = tasks.remove(taskId);
        if (task != null)
            task.cancelled = true;
    }

    public void cancelTasks(Plugin plugin)
    {
        for (Task task : new ArrayList<>(tasks.values()))
            if (task.owner == plugin)
                cancelTask(task.id);
    }

    /** Waiting to run (again): scheduled and neither cancelled nor finished. A repeating task counts while it runs. */
    public boolean isQueued(int taskId)
    {
        Task task = tasks.get(taskId);
        return task != null && (task != running || task.period > 0);
    }

    public boolean isCurrentlyRunning(int taskId)
    {
        return running != null && running.id == taskId;
    }
}
