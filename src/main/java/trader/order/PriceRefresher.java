package trader.order;

import java.util.concurrent.CountDownLatch;

/**
 * Waits for a price request of an order: PriceUpdateTask asks the market record for the price,
 * and the request's completion comes back here to release the waiting latch.
 */
class PriceRefresher {
    private boolean timedOut;
    
    /** Records whether the request timed out and releases the latch the caller waits on. */
    void finish(boolean timeout, CountDownLatch latch) {
        synchronized (this) {
            timedOut = timeout;
        }
        latch.countDown();
    }
    
    synchronized boolean isTimedOut() {
        return timedOut;
    }
}
