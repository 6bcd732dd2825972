/*
 * Runs on the request's executor to begin a market-data permission wait. It arms a delayed
 * timeout, then subscribes the quote listener to the client's market record, and also the caller's
 * permission listener when one is given.
 */
package feature.permission;

import jclient.Article;
import jclient.record.RecordListener;

import jutils.thread.TaskExecutor;

import obtator.jutils.thread.DelayedTimer;

class PermissionTimeoutTask implements Runnable {

    final PermissionStateHolder state;

    final TaskExecutor thread;

    final Article client;

    final PermissionManager owner;

    final PermissionSubscriber listener;

    final PermissionCallback callback;

    final RecordListener permission;

    final MktDataPermissionRequester factory;

    PermissionTimeoutTask(MktDataPermissionRequester factory,
        PermissionStateHolder state, TaskExecutor thread, Article client,
        PermissionManager owner, PermissionSubscriber listener,
        PermissionCallback callback, RecordListener permission) {
        this.factory = factory;
        this.state = state;
        this.thread = thread;
        this.client = client;
        this.owner = owner;
        this.listener = listener;
        this.callback = callback;
        this.permission = permission;
    }

    @Override
    public void run() {
        // The timer is stored in the shared state before any listener is added, so it is already
        // there when the first update is handled.
        state.setTimer(DelayedTimer.schedule(3000, new PermissionTimeoutRunnable(this)));

        client.getMarketRecord().addListener(listener, 100);

        // A null permission listener is skipped.
        if (permission != null) {
            client.getMarketRecord().addListener(permission);
        }
    }

}
