package jutils.thread;

import jalrotor.models.Callback;
import jutils.AsyncCancelable;

/**
 * Receives the first operation's result of a composed operation and hands it to the second one,
 * unless the request was canceled meanwhile.
 */
@SuppressWarnings("rawtypes")
final class ComposedCallback implements Callback {

    private final ComposedAsync owner;
    private final AsyncCancelable cancelable;
    private final Callback callback;

    ComposedCallback(ComposedAsync owner, AsyncCancelable cancelable, Callback callback) {
        this.owner = owner;
        this.cancelable = cancelable;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void execute(Object value) {
        if (!cancelable.isCanceled()) {
            owner.second.execute(value, cancelable, callback);
        }
    }
}
