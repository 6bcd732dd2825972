/*
 * Confirmation callback that sets the order's status code to '2' when the confirmation was not
 * cancelled. A cancelled confirmation leaves the order unchanged.
 */
package trader.order;

import jclient.ConfirmListener;
import jclient.Order;

class OrderConfirmListener implements ConfirmListener {
    final OrderSession session;
    final Order order;
    OrderConfirmListener(OrderSession session, Order order) {
        this.session = session;
        this.order = order;
    }
    @Override
    public void onConfirm(boolean cancelled) {
        if (!cancelled) {
            order.setStatus('2');
        }
    }
}
