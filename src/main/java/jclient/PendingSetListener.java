/*
 * Watches a set of pending order keys. Each removal drops that order's key, and when the set
 * becomes empty a PendingCheckTask is queued with invokeLater. That task calls complete, which
 * reports the listener, callback and initial state to the owner. A reset clears the set and marks
 * the listener done, which stops both further queuing and any completion already queued.
 */
package jclient;

import java.util.Set;

import app.AccountPosition;
import jutils.ChartUtils;
import trader.common.data.PendingListener;

/**
 * Tracks a set of pending keys and schedules a check once all of them are removed.
 */
class PendingSetListener implements PendingListener {
    private final PendingOwner                                     owner;
    private final Set           pending;
    private final AccountPosition            listener;
    private final BaseQuoteRow callback;
    private final PositionType initialState;

    /**
     * Once true it stays true. complete checks it again because a reset may arrive after the task
     * was queued but before it ran.
     */
    private boolean                                              done;

    PendingSetListener(PendingOwner owner, Set pending, AccountPosition listener, BaseQuoteRow callback,
            PositionType initialState) {
        this.owner = owner;
        this.pending = pending;
        this.listener = listener;
        this.callback = callback;
        this.initialState = initialState;
        done = false;
    }

    @Override
    public void onReset(String message) {
        pending.clear();

        done = true;
    }

    @Override
    public void onRemove(Article order) {
        pending.remove(order.getKey());

        if (pending.size() != 0)
            return;

        notifyIfDone();
    }

    private void notifyIfDone() {
        if (!done)
            ChartUtils.invokeLater(new PendingCheckTask(this));
    }

    /** Lets the check task tell the owner, unless the set was reset meanwhile. */
    static void complete(PendingSetListener listener) {
        if (!listener.done) {
            listener.owner.onPendingDone(listener.listener, listener.callback, listener.initialState);
        }
    }
}
