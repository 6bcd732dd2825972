/*
 * Re-runs the permission check for one contract and exchange pair, but only while the given
 * permission listener is still registered with the client's subscriptions.
 */
package feature.permission;

import jclient.Article;
import jclient.record.RecordListener;

import jfix.ConidExchangePair;

class PermissionCheckTask implements Runnable {

    final PermissionManager owner;
    final Article client;
    final RecordListener permission;
    final ConidExchangePair pair;
    final PermissionCallback callback;

    PermissionCheckTask(PermissionManager owner, Article client, RecordListener permission, ConidExchangePair pair, PermissionCallback callback) {
        this.owner = owner;
        this.client = client;
        this.permission = permission;
        this.pair = pair;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!client.getSubscriptions().getListeners().contains(permission)) {
            // If the listener is already gone, the check is dropped and no callback is made.
            return;
        }

        PermissionManager.checkPermission(owner, client, pair, callback, permission);
    }

}
