package feature.activitymonitor;

/**
 * A change of an activity monitor's content: the content type shown (NAVIGATION), or the data it
 * is narrowed to, such as the account (FILTER_DATA).
 */
public class ActivityMonitorEvent {

	public enum Type {
		NAVIGATION, FILTER_DATA
	}

	private final Type type;

	public ActivityMonitorEvent(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	@Override
	public String toString() {
		return "ActivityMonitorEvent[" + type + "]";
	}
}
