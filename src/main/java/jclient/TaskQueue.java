package jclient;

/**
 * Runs queued tasks on the context's worker thread, in the order they were queued.
 */
public class TaskQueue {
    public void enqueue(Runnable task) {
        AppContext.getInstance().execute(task);
    }
}
