package feature.activityindicator;

import veldaren.IndicatorButton;

/**
 * Task that updates the trades count widget.
 */
class TradesUpdateTask
    implements Runnable {
    final TradesListener owner;

    /** Builds with owner. */
    TradesUpdateTask(TradesListener owner) {
        this.owner = owner;
    }

    /**
     * Perform operation.
     */
    @Override
    public void run() {
        IndicatorButton indi = owner.owner.getIndicator();
        // The active state and the badge text are both recomputed here; for example, 150 trades
        // show "!" while the guard is 0.
        indi.setActive(TradesIndicator.isTradesActive());
        indi.setBadgeText(owner.owner.formatCount(AbstractIndicator.getClient().getExecutions().getTracker().getCount()));
    }
}
