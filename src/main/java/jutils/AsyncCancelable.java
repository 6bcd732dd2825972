package jutils;

import obtator.trader.common.Disposable;

/**
 * A token that asynchronous work checks to learn whether it was canceled.
 */
public interface AsyncCancelable {

    boolean isCanceled();

    /** Ties a request to the token: the request is destroyed when the work is canceled. */
    void add(Disposable request);
}
