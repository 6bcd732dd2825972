package feature.activityindicator;

/**
 * Listener for activity changes.
 */
class ActivityRefreshListener
    implements feature.activitymonitor.ActivityChangeListener {
    final ActivityIndicatorPanel owner;

    /** Builds with owner. */
    ActivityRefreshListener(ActivityIndicatorPanel owner) {
        this.owner = owner;
    }

    /**
     * Schedules a refresh of the owner panel.
     */
    @Override
    public void activityChanged() {
        // Defers to the panel's 300 ms delayed refresh rather than updating the buttons directly.
        owner.scheduleRefresh();
    }
}
