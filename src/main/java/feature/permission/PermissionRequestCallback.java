/*
 * Passes the permission outcome to the registered async result: a denial fails it with a
 * PermissionError carrying the reason, and a grant completes it with the manager's default result;
 * the pair and the forInform flag are ignored.
 */
package feature.permission;

import jfix.ConidExchangePair;

import jutils.async.AsyncResult;

class PermissionRequestCallback implements PermissionCallback {

    final PermissionRequestTask requestTask;

    final AsyncResult future;

    PermissionRequestCallback(PermissionRequestTask requestTask, AsyncResult future) {
        this.requestTask = requestTask;
        this.future = future;
    }

    @Override
    public void permissionDenied(ConidExchangePair pair, String reason, boolean forInform) {
        future.fail(new PermissionError(reason));
    }

    @Override
    public void permissionGranted(ConidExchangePair pair) {
        future.complete(PermissionManager.getDefaultResult());
    }
}
