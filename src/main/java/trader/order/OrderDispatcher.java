/*
 * Event handler the pacer calls when an order is due. Inactive orders are dropped. Orders the
 * pacer reports as not needing pacing go back to scheduleOrder with a 1000 ms delay and no
 * expedite. The rest are prepared by OrderPreprocessor and transmitted through the session. Any
 * exception is logged, not propagated.
 */
package trader.order;

import jclient.Order;

import jutils.ChartUtils;

import trader.order.proc.OrderPreprocessor;

/**
 * Default OrderEventHandler implementation.
 */
class OrderDispatcher implements OrderEventHandler {
    final OrderPacer pacer;
    final OrderSession context;
    
    OrderDispatcher(OrderPacer pacer, OrderSession context) {
        this.pacer = pacer;
        this.context = context;
    }

    /*
     * Transmits the order, or reschedules it when it cannot be paced.
     */
    @Override
    public void dispatchOrder(final Order order) {
        try {
            if (order.isInactive()) {
                return;
            }
            if (!OrderPacer.canPace(this.pacer, order)) {
                this.pacer.scheduleOrder(order, 1000, false);

            } else {
                OrderPreprocessor.prepare(order);
                this.context.transmit(order, false, false, false);
            }
        } catch (Exception e) {
            ChartUtils.logException(e);
        }
    }
}
