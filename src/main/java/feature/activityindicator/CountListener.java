package feature.activityindicator;

/**
 * Listener for count changes.
 */
class CountListener
    implements feature.activityindicator.CountChangeListener {
    final ActivityIndicatorPanel owner;

    /** Builds with owner. */
    CountListener(ActivityIndicatorPanel owner) {
        this.owner = owner;
    }

    /**
     * Handle onCountChanged event.
     *
     * @param count the count
     */
    @Override
    public void onCountChanged(int count) {
        // The count is ignored; the panel rereads all state in its delayed refresh.
        owner.scheduleRefresh();
    }
}
