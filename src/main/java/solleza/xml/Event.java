package solleza.xml;

/**
 * An event of a historical data reply (a tick, a bar, an open): its start time text and the time
 * stamp it reports.
 */
public abstract class Event {

	/** Debugging switch: when set, the events skip their consistency checks. */
	public static boolean skipChecks;

	private String startTime;

	/** The best time stamp of the event, in milliseconds. */
	public abstract long getEventTime();

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
