package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks that wait for the start-up to finish: they run once the main window is up, in the order
 * they were added. A task added after that runs at once.
 */
public class StartupTasks {
    private final List<Runnable> items = new ArrayList<>();
    private boolean finished;

    public void add(Runnable showDialogTask) {
        synchronized (this) {
            if (!finished) {
                items.add(showDialogTask);
                return;
            }
        }
        showDialogTask.run();
    }

    /** The start-up has finished: the waiting tasks run. */
    public void runAll() {
        List<Runnable> tasks;
        synchronized (this) {
            finished = true;
            tasks = new ArrayList<>(items);
            items.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
