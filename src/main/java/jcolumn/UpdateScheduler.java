package jcolumn;

import javax.swing.SwingUtilities;

/**
 * Runs an update on the event thread, once: while one is pending, further requests are dropped.
 */
class UpdateScheduler {

    /** The update waiting to run; cleared by {@link ClearOwnerTask} once it ran. */
    Runnable pendingTask;

    void schedule(Runnable task) {
        if (pendingTask != null) {
            return;
        }
        pendingTask = task;
        SwingUtilities.invokeLater(task);
        SwingUtilities.invokeLater(new ClearOwnerTask(this));
    }
}
