/*
 * Runnable that passes its session and order array to OrderSession.process when run on whatever
 * thread executes it.
 */
package trader.order;

import jclient.Order;

class OrdersRunnable implements Runnable {
    final OrderSession session;
    final Order[] orders;
    OrdersRunnable(OrderSession session, Order[] orders) {
        this.session = session;
        this.orders = orders;
    }
    @Override
    public void run() {
        OrderSession.process(session, orders);
    }
}
