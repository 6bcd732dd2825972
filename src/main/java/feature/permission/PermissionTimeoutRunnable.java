package feature.permission;

/**
 * Run by the timer of a request when its time is up: the state of the record at that moment is
 * processed on the request's worker thread.
 */
class PermissionTimeoutRunnable implements Runnable {

    final PermissionTimeoutTask timeoutTask;

    PermissionTimeoutRunnable(PermissionTimeoutTask timeoutTask) {
        this.timeoutTask = timeoutTask;
    }

    @Override
    public void run() {
        timeoutTask.thread.execute(new PermissionStateTask(this));
    }
}
