package jutils;

import java.util.Date;

/**
 * A day, as the lab's history queries take it; an empty stamp stands for a text that was no date.
 */
public class DateStamp extends ClientCalendar {

	private static final long serialVersionUID = 1L;

	private final boolean m_empty;

	public DateStamp(Date date) {
		super(date == null ? new Date() : date);
		m_empty = date == null;
	}

	/** The day of a yyyyMMdd text; empty when the text is none. */
	public static DateStamp parse(String text) {
		return new DateStamp(of(text));
	}

	/** The time of a yyyyMMdd text, or null when the text is none. */
	public static Date of(String text) {
		ClientCalendar day = ClientCalendar.parse(text);
		return day.isValid() ? day.getTime() : null;
	}

	public boolean isEmpty() {
		return m_empty;
	}
}
