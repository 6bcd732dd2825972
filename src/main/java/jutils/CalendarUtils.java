package jutils;

import java.util.Calendar;

/**
 * Helpers on calendars.
 */
public final class CalendarUtils {

	private CalendarUtils() {
	}

	/** Sets the calendar to midnight at the start of its day. */
	public static void clearTime(Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}
}
