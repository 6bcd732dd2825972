/*
 * Async task that registers the pair with the owner's async pool and wraps the returned result in
 * a PermissionRequestCallback. It then asks the owner's requester to start the request, so the
 * outcome completes or fails that result.
 */
package feature.permission;

import jclient.Article;
import jclient.record.RecordListener;

import jfix.ConidExchangePair;

import jutils.async.AsyncResult;
import jutils.async.AsyncTask;

class PermissionRequestTask implements AsyncTask {

    final PermissionManager owner;
    final Article client;
    final RecordListener permission;
    final ConidExchangePair pair;

    PermissionRequestTask(PermissionManager owner, ConidExchangePair pair, Article client, RecordListener permission) {
        this.owner = owner;
        this.pair = pair;
        this.client = client;
        this.permission = permission;
    }

    @Override
    public void execute() {
        // Registration comes first so that the callback has a result to settle.
        AsyncResult future = PermissionManager.getAsyncPool(owner).register(pair);
        PermissionRequestCallback callback = new PermissionRequestCallback(this, future);

        PermissionManager.getRequester(owner).requestPermission(client, owner, callback, permission);
    }

}
