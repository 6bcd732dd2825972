package trader.order;

import jclient.Order;
import jclient.OrderObservable;

/**
 * Hands the limit price changes of orders to the pacer.
 */
class PacerOrderObserver implements OrderObservable.OrderObserver {
    final OrderPacer pacer;
    
    PacerOrderObserver(OrderPacer pacer) {
        this.pacer = pacer;
    }
    
    @Override
    public void onLimitPriceChanged(Order order, double oldLimitPrice, double newLimitPrice, double tickSize) {
        this.pacer.onLimitPriceChanged(order, oldLimitPrice, newLimitPrice, tickSize);
    }
}
