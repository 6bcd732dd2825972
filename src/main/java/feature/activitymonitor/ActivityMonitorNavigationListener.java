package feature.activitymonitor;

/**
 * Told of each change of an activity monitor's content.
 */
public interface ActivityMonitorNavigationListener {

	void onEvent(ActivityMonitorEvent event);
}
