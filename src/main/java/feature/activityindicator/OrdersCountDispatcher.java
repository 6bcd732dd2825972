package feature.activityindicator;

import jutils.ChartUtils;

/** Dispatches count changes onto the EDT to update the indicator button. */
class OrdersCountDispatcher
    implements CountChangeListener {
    final OrdersIndicator owner;

    /** Builds with owner. */
    private OrdersCountDispatcher(OrdersIndicator owner) {
        this.owner = owner;
    }

    /**
     * Handle onCountChanged event.
     *
     * @param count the count
     */
    @Override
    public void onCountChanged(int count) {
        // The count is captured in each task, so a task that runs later still shows the value from
        // its own event.
        ChartUtils.runLater(new OrdersUpdateTask(this, count));
    }

    /** Builds with owner; the action argument is unused. */
    OrdersCountDispatcher(OrdersIndicator owner, OrdersAction orderAction) {
        this(owner);
    }
}
