package jclient;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The coming events of a company (earnings, dividends, meetings) with their dates, as the company
 * events tick brings them: event name to date text.
 */
public class CompanyCalendars {

	private final Map<String, String> events;

	private CompanyCalendars(Map<String, String> events) {
		this.events = Collections.unmodifiableMap(new LinkedHashMap<String, String>(events));
	}

	/** The calendar of the message's fields; an empty message gives an empty calendar. */
	public static CompanyCalendars fromMessage(Map<String, String> fields) {
		return new CompanyCalendars(fields);
	}

	/** The date of the event, or null when the calendar has none. */
	public String getDate(String event) {
		return events.get(event);
	}

	@Override
	public String toString() {
		return events.toString();
	}
}
