package trader.order;

import java.util.concurrent.CountDownLatch;

import jclient.PriceType;
import jclient.MarketRecord;

/**
 * Requests a price of the given type and hands the latch back to the
 * owner once the request completes.
 */
class PriceUpdateTask implements Runnable {
    final MarketRecord priceSource;
    final PriceType priceType;
    final CountDownLatch doneLatch;
    final PriceRefresher owner;
    
    PriceUpdateTask(PriceRefresher owner, MarketRecord priceSource, PriceType priceType, CountDownLatch doneLatch) {
        this.owner = owner;
        this.priceSource = priceSource;
        this.priceType = priceType;
        this.doneLatch = doneLatch;
    }
    
    @Override
    public void run() {
        // The latch is not released here. ReleaseLatchTask hands it to the owner when the request
        // completes.
        this.priceSource.requestPrice(this.priceType, 2000, new ReleaseLatchTask(this));
    }
}
