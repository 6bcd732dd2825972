package feature.activityindicator;

import jutils.ChartUtils;

/**
 * Task that triggers the indicator refresh.
 */
class RefreshTask
    implements Runnable {
    final ActivityIndicatorPanel owner;

    /** Builds with owner. */
    RefreshTask(ActivityIndicatorPanel owner) {
        this.owner = owner;
    }

    /**
     * Perform operation.
     */
    @Override
    public void run() {
        ActivityIndicatorPanel.ordersIndicatorOf(owner).refresh();
        ActivityIndicatorPanel.tradesIndicatorOf(owner).refresh();
        // The refreshes queue the badge updates with runLater; the visibility is read after them.
        ChartUtils.runLater(new Runnable() {
            public void run() {
                showIndicators();
            }
        });
    }

    private void showIndicators() {
        int guard = ActivityIndicatorPanel.guard;
        // Trades are checked only when the orders badge is inactive.
        boolean shouldDisplay = ActivityIndicatorPanel.ordersIndicatorOf(owner).getIndicator().isActive();
        if (guard == 0 && !shouldDisplay) {
            shouldDisplay = ActivityIndicatorPanel.tradesIndicatorOf(owner).getIndicator().isActive();
        }

        // Both buttons share one visibility: with guard 0 they are shown together if either is
        // active, and hidden together otherwise.
        ActivityIndicatorPanel.ordersIndicatorOf(owner).getIndicator().setVisible(shouldDisplay);
        ActivityIndicatorPanel.tradesIndicatorOf(owner).getIndicator().setVisible(shouldDisplay);
    }
}
