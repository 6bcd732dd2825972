package jutils;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * The current moment in the time zone the user has chosen.
 */
public class LocalCalendar extends GregorianCalendar {
	public LocalCalendar() {
		super();
	}

	public String toDisplayString() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
		format.setTimeZone(getTimeZone());
		return format.format(getTime());
	}
}
