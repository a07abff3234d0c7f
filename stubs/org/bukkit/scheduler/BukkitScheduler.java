// Stand-in for the Bukkit API: tasks that run as the host advances ticks; async tasks run on their own thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private int nextId = 1;
    private long tick;

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(1, period));
    }

    /** Runs the task on a new thread; the caller waits for it, so runs stay deterministic. */
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        BukkitTask t;
        synchronized (this) {
            t = new BukkitTask(nextId++, plugin, task, tick, 0);
        }
        Thread thread = new Thread(() -> run(t), "Craft Scheduler Thread - " + t.id);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return t;
    }

    public synchronized void cancelTask(int taskId) {
        tasks.stream().filter(t -> t.id == taskId).forEach(BukkitTask::cancel);
    }

    /** Host: cancels every task (the server stops). */
    public synchronized void cancelTasks() {
        tasks.forEach(BukkitTask::cancel);
        tasks.clear();
    }

    /** Host: advances one tick and runs the tasks due, in the order they were scheduled. */
    public void tick() {
        List<BukkitTask> due;
        synchronized (this) {
            tick++;
            tasks.removeIf(BukkitTask::isCancelled);
            due = tasks.stream().filter(t -> t.next <= tick).toList();
        }
        for (BukkitTask t : due) {
            if (!t.cancelled) {
                run(t);
                t.next = tick + t.period;
                t.cancelled |= t.period == 0;
            }
        }
    }

    private synchronized BukkitTask schedule(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask t = new BukkitTask(nextId++, plugin, task, tick + Math.max(1, delay), period);
        tasks.add(t);
        return t;
    }

    private void run(BukkitTask t) {
        try {
            t.task.run();
        } catch (Throwable e) {
            Bukkit.getServer().error("Task #" + t.id + " for " + t.owner.getName() + " generated an exception", e);
        }
    }
}
