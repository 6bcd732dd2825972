package feature.activitymonitor;

/**
 * An activity monitor as its tables see it: whether it is active, and its index among the
 * monitors.
 */
public interface ActivityMonitorView {

	boolean isActive();

	int getIndex();
}
