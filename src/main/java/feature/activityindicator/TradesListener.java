package feature.activityindicator;

import jutils.ChartUtils;

/** Listener for trades events. */
class TradesListener
    implements feature.activitymonitor.ActivityChangeListener {
    final TradesIndicator owner;

    /** Builds with owner. */
    private TradesListener(TradesIndicator owner) {
        this.owner = owner;
    }

    /**
     * Schedules an update of the trades badge.
     */
    @Override
    public void activityChanged() {
        // No count is passed along; the task reads the tracker when it runs.
        ChartUtils.runLater(new TradesUpdateTask(this));
    }

    /** Builds with owner; the action argument is unused. */
    TradesListener(TradesIndicator owner, TradesAction tradesAction) {
        this(owner);
    }
}
