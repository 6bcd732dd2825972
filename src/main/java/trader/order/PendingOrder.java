package trader.order;

import jclient.Order;

/**
 * An order waiting in a time slot of the pacer, with the time it is to be sent.
 */
class PendingOrder {
    final OrderEventHandler handler;
    final Order order;
    private long sendTime;
    private boolean queued;
    
    PendingOrder(OrderEventHandler handler, Order order, long sendTime) {
        this.handler = handler;
        this.order = order;
        this.sendTime = sendTime;
    }
    
    synchronized long getSendTime() {
        return sendTime;
    }
    
    synchronized void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
    
    synchronized boolean isQueued() {
        return queued;
    }
    
    synchronized void setQueued(boolean queued) {
        this.queued = queued;
    }
    
    /** Leaves its slot and sends the order, unless it is done. */
    void dispatch() {
        setQueued(false);
        if (!order.getState().isDone()) {
            handler.dispatchOrder(order);
        }
    }
}
