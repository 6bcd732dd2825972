package feature.activitymonitor;

/**
 * A listener of the monitor's events, as the views' helpers name it.
 */
public interface ActivityMonitorListener extends ActivityMonitorNavigationListener {
}
