/*
 * Reaches through the timeout runnable to its PermissionTimeoutTask and processes the permission
 * from the market record's state at the moment this runs, using that request's holder, owner,
 * listener and callback.
 */
package feature.permission;

class PermissionStateTask implements Runnable {

    final PermissionTimeoutRunnable task;

    PermissionStateTask(PermissionTimeoutRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        PermissionManager.processPermission(task.timeoutTask.client.getContract(),
            PermissionState.deriveState(task.timeoutTask.client.getMarketRecord()), task.timeoutTask.state, task.timeoutTask.owner,
            task.timeoutTask.listener, task.timeoutTask.callback);
    }

}
