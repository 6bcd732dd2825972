/*
 * Runnable that appends one transfer request to a DeferredListUpdater's item list and, if that
 * updater has a listener, passes it the request alone as a single-element list; with no listener
 * the request is only stored.
 */
package portfolio.model;

import jalrotor.models.Callback;

import java.util.Collections;

import jfix.TransferRequest;

class NotifyTask
implements Runnable {
    final TransferRequest request;
    final DeferredListUpdater updater;

    NotifyTask(DeferredListUpdater updater, TransferRequest request) {
        this.updater = updater;
        this.request = request;
    }

    @Override
    public void run() {
        DeferredListUpdater.getItems(this.updater).add(this.request);
        Callback callback = DeferredListUpdater.getListener(this.updater);
        if (callback == null) {
            return;
        }
        callback.execute(Collections.singletonList(this.request));
    }
}
