package feature.activityindicator;

import veldaren.IndicatorButton;

/**
 * Task that updates the orders count widget with a new value.
 */
class OrdersUpdateTask
    implements Runnable {
    final OrdersCountDispatcher owner;
    final int count;

    /** Builds with owner, count. */
    OrdersUpdateTask(OrdersCountDispatcher owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    /**
     * Perform operation.
     */
    @Override
    public void run() {
        int guard = ActivityIndicatorPanel.guard;
        IndicatorButton indi = owner.owner.getIndicator();
        boolean show = OrdersIndicator.isOrdersActive();
        if (guard == 0) {
            // With guard 0, a zero count keeps the badge inactive even when no monitor shows
            // orders.
            show = show && count > 0;
        }
        indi.setActive(show);
        // The badge text updates even while inactive; for example, 120 becomes "!".
        indi.setBadgeText(owner.owner.formatCount(count));
    }
}
