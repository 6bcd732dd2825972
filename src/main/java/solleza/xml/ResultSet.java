package solleza.xml;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The events a historical data query returned, with the start time and time zone that their time
 * offsets count from.
 */
public class ResultSet extends QueryResponse {

	private final List<Event> events = new ArrayList<Event>();
	private long startTime;
	private TimeZone timeZone = TimeZone.getDefault();

	public List<Event> getEvents() {
		return events;
	}

	/** The start of the reply's time range, in milliseconds. */
	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public TimeZone getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone == null ? TimeZone.getDefault() : timeZone;
	}
}
