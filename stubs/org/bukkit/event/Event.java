// Stand-in for the Bukkit API: the base of every event.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    /** Used by the events that are Cancellable. */
    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
