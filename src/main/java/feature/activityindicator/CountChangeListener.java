package feature.activityindicator;

/** Callback for dispatching a new count from the tracker. */
public interface CountChangeListener {
    /**
     * Handle onCountChanged event.
     *
     * @param count the count
     */
    public void onCountChanged(int count);
}
