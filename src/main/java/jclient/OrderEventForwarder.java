/*
 * Forwards order updates and status changes to an order monitor, but only for orders that
 * OrderMonitor.accepts approves; resets do nothing.
 */
package jclient;

class OrderEventForwarder implements OrderListener {

    final OrderMonitor target;

    OrderEventForwarder(OrderMonitor mds) { target = mds; }

	@Override
    public void onOrderUpdated(Order order, boolean dtsSource) {
        if(OrderMonitor.accepts(order)) {
            target.handleUpdate(order);
        }
    }

	@Override
    public void onReset() {
    }

    @Override
    public void onOrderStatus(Order order) {
        if(OrderMonitor.accepts(order)) {
            target.handleStatus(order);
        }
    }

 }
