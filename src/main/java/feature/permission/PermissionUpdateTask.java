package feature.permission;

/**
 * Processes, on the request's worker thread, the state that an update of the record showed.
 */
class PermissionUpdateTask implements Runnable {

    final PermissionQuoteListener listener;
    final PermissionState state;
    final PermissionSubscriber subscriber;

    PermissionUpdateTask(PermissionQuoteListener listener, PermissionState state,
        PermissionSubscriber subscriber) {
        this.listener = listener;
        this.state = state;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        PermissionManager.processPermission(listener.client.getContract(), state, listener.state,
            listener.owner, subscriber, listener.callback);
    }
}
