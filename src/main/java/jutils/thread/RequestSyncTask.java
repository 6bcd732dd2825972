package jutils.thread;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jutils.AsyncCancelable;
import jutils.ChartUtils;

/**
 * Waits, on a thread of its own, for the results of a set of requests; when all have come in it
 * runs the completion, when the wait times out the error action, and when the requests were
 * canceled neither.
 */
final class RequestSyncTask implements Runnable {

    private final int[] timeout;
    private final CountDownLatch latch;
    private final TimeUnit unit;
    private final Map<?, ?> store;
    private final AsyncCancelable cancelable;
    private final Runnable onError;
    private final Runnable onComplete;

    /** @param timeout the longest wait, in units; none waits for as long as it takes */
    RequestSyncTask(int[] timeout, CountDownLatch latch, TimeUnit unit, Map<?, ?> store,
            AsyncCancelable cancelable, Runnable onError, Runnable onComplete) {
        this.timeout = timeout;
        this.latch = latch;
        this.unit = unit;
        this.store = store;
        this.cancelable = cancelable;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    public void run() {
        boolean complete;
        try {
            if (timeout != null && timeout.length > 0) {
                complete = latch.await(timeout[0], unit);
            } else {
                latch.await();
                complete = true;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        if (cancelable.isCanceled()) {
            return;
        }
        if (complete) {
            onComplete.run();
        } else {
            ChartUtils.warn("Requests timed out with " + store.size() + " results");
            onError.run();
        }
    }
}
