/*
 * Starts a market-data permission check. Each request gets its own executor, state holder and
 * quote listener. The timeout task, run on that executor, schedules the deadline and subscribes
 * the listeners.
 */
package feature.permission;

import jclient.Article;
import jclient.record.RecordListener;

import jutils.thread.TaskExecutor;

/**
 * Requests the permission by subscribing to the top quote of the contract
 */
final class MktDataPermissionRequester implements PermissionRequestHandler {

    @Override
    public void requestPermission(Article client, PermissionManager owner, PermissionCallback callback, RecordListener permission) {
        TaskExecutor thread = TaskExecutor.create("Top-MktDataPermissions", 5);
        PermissionStateHolder state = new PermissionStateHolder();
        PermissionQuoteListener listener = new PermissionQuoteListener(this, thread, client, state, owner, callback);

        thread.execute(new PermissionTimeoutTask(this, state, thread, client, owner, listener,
            callback, permission));
    }

}
