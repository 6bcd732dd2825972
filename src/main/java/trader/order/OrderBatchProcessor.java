/*
 * Runnable that sorts a list of orders with ExchangeApplier.ORDER_COMPARATOR and refreshes each
 * combo leg through the session's refreshOrder, reporting a running index to the app's progress
 * monitor. Orders whose non-empty symbol was already seen are skipped. So are legs whose parent id
 * was recorded earlier in the same run. Both sets are local to run, so nothing carries over
 * between runs.
 */
package trader.order;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import jclient.Order;

import jutils.ChartUtils;
import jutils.LongSet;

/**
 * Refreshes a batch of combo leg orders, skipping repeated symbols
 * and legs whose parent order was already handled.
 */
class OrderBatchProcessor implements Runnable {
    final List orders;
    final RefreshHandler refreshHandler;
    final OrderCallback callback;
    final OrderSession context;
    
    OrderBatchProcessor(OrderSession context, List orders, RefreshHandler refreshHandler, OrderCallback callback) {
        this.context = context;
        this.orders = orders;
        this.refreshHandler = refreshHandler;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        LongSet processed = new LongSet();
        HashSet tickers = new HashSet();
        int index = 0;
        // The list passed to the constructor is sorted in place; lists of zero or one element are
        // left in their given order.
        if (this.orders.size() > 1) {
            Collections.sort(this.orders, ExchangeApplier.ORDER_COMPARATOR);
        }
        
        for (Object o : this.orders) {
            OrderSession.getApp().getProgressMonitor().setProgress(index);
            Order order = (Order)o;
            String symbol = order.getAttributes().getSymbol();

            // skip repeated symbols
            if (ChartUtils.isNotEmpty(symbol) && !tickers.add(symbol)) {
                continue;
            }

            if (order != null && order.isComboLeg()) {
                // skip legs whose parent was already handled
                if (order.getParentOrder() != null && processed.contains(order.getParentOrder().getId())) {
                    continue;
                }

                // Only non-parent legs record their own id, and the check above compares against a
                // leg's parent id.
                if (!order.isComboParent()) {
                    processed.add(order.getId());
                }

                this.context.refreshOrder(order, this.refreshHandler, this.callback);
            }
            // The index advances only for orders that were not skipped, so skipped orders do not
            // move the progress value.
            ++index;
        }
    }
}
