package feature.activitymonitor;

/**
 * Told when the activity (orders, executions) that the monitors show has changed.
 */
public interface ActivityChangeListener {

	void activityChanged();
}
