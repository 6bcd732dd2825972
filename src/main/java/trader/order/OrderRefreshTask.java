/*
 * Runnable that refreshes one order through OrderSession.doRefresh, passing true as the final
 * argument. It does this only if AutoRefreshSettings.current is enabled when run executes;
 * otherwise it does nothing.
 */
package trader.order;

import jclient.Order;

/**
 * Refreshes a single order when auto refresh is enabled.
 */
class OrderRefreshTask implements Runnable {
    final Order order;
    final RefreshHandler refreshHandler;
    final OrderCallback callback;
    final OrderSession context;
    
    OrderRefreshTask(OrderSession context, Order order, RefreshHandler refreshHandler, OrderCallback callback) {
        this.context = context;
        this.order = order;
        this.refreshHandler = refreshHandler;
        this.callback = callback;
    }
    
    @Override
    public void run() {          
        if (AutoRefreshSettings.current.isEnabled()) {
            OrderSession.doRefresh(this.context, order, this.refreshHandler, this.callback, true);
        }
    }
}
