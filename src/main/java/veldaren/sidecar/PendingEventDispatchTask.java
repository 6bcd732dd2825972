/*
 * Queued by InvokeLaterTask, it makes the owning watcher act on its latest stored window event.
 */
package veldaren.sidecar;

class PendingEventDispatchTask implements Runnable {

    PendingEventDispatchTask(InvokeLaterTask task) {
        this.task = task;
    }

    final InvokeLaterTask task;

    @Override
    public void run() {
        SidecarWindowWatcher.dispatchPending(task.owner);
    }
}
