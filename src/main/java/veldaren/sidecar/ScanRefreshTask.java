package veldaren.sidecar;

/**
 * Handles whichever event is pending when it runs, not when queued.
 */
class ScanRefreshTask implements Runnable {

    ScanRefreshTask(InvokeLaterTask task) {
        this.task = task;
    }

    final InvokeLaterTask task;

    @Override
    public void run() {
        SidecarWindowWatcher.dispatchPending(task.owner);
    }
}
