package jutils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A calendar with the date helpers of the client. Dates are written as yyyyMMdd. Methods that
 * take a copy flag change a copy when it is set, else this calendar, and return the result.
 */
public class ClientCalendar extends GregorianCalendar {

	private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

	/** The zone of the trading server's times. */
	private static final TimeZone SERVER_ZONE = TimeZone.getTimeZone("America/New_York");

	/** Hour of the day at which an expiry date ends. */
	private static final int EXPIRY_HOUR = 16;

	private boolean valid = true;

	/** Now, in the default zone. */
	public ClientCalendar() {
	}

	public ClientCalendar(Date time) {
		setTime(time);
	}

	public static ClientCalendar now() {
		return new ClientCalendar();
	}

	public static ClientCalendar current() {
		return new ClientCalendar();
	}

	/** Today at midnight. */
	public static ClientCalendar today() {
		ClientCalendar t = new ClientCalendar();
		t.clearTime();
		return t;
	}

	/** Whether the other calendar or date falls on the same day. */
	public boolean isSameDay(Object other) {
		Calendar c;
		if (other instanceof Calendar) {
			c = (Calendar) other;
		} else if (other instanceof Date) {
			c = new ClientCalendar((Date) other);
		} else {
			return false;
		}
		return get(YEAR) == c.get(YEAR) && get(DAY_OF_YEAR) == c.get(DAY_OF_YEAR);
	}

	public static ClientCalendar newCalendar() {
		return today();
	}

	/** The date of a yyyyMMdd text; {@link #isValid()} tells whether the text was one. */
	public static ClientCalendar parse(String text) {
		ClientCalendar t = today();
		SimpleDateFormat f = dateFormat();
		f.setLenient(false);
		Date d = text == null ? null : f.parse(text.trim(), new ParsePosition(0));
		if (d == null) {
			t.valid = false;
		} else {
			t.setTime(d);
		}
		return t;
	}

	public static ClientCalendar parseDate(String text) {
		return parse(text);
	}

	public static ClientCalendar fromExpiry(String expiry) {
		return parse(expiry);
	}

	/** The date of a yyyyMMdd code, or null when the code is none. */
	public static ClientCalendar forCode(int code) {
		ClientCalendar t = parse(Integer.toString(code));
		return t.isValid() ? t : null;
	}

	/** The time zone of the given server settings; the trading server's zone by default. */
	public static TimeZone getZone(Object serverSettings) {
		return serverSettings instanceof TimeZone ? (TimeZone) serverSettings : SERVER_ZONE;
	}

	/** Whole days from a to b (negative when b is earlier), counted between their dates. */
	public static long daysBetween(Calendar a, Calendar b) {
		return Math.round((dayStart(b) - dayStart(a)) / (double) MILLIS_PER_DAY);
	}

	public static String toDateString(Calendar c) {
		return format("yyyyMMdd", c);
	}

	public static String format(Calendar c) {
		return format("yyyyMMdd HH:mm:ss", c);
	}

	public static String formatYear(Calendar c) {
		return format("yyyy", c);
	}

	public static String currentTimeText() {
		return format("HH:mm:ss", new ClientCalendar());
	}

	/** The time now in UTC, as the FIX sending time yyyyMMdd-HH:mm:ss.SSS. */
	public static String timestamp() {
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd-HH:mm:ss.SSS");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date());
	}

	public boolean isValid() {
		return valid;
	}

	public boolean isToday() {
		return valid && daysBetween(this, new ClientCalendar()) == 0;
	}

	public ClientCalendar addDays(int days) {
		add(DAY_OF_MONTH, days);
		return this;
	}

	/** Moves by the days; on a copy when copy is set. */
	public ClientCalendar addDays(int days, boolean copy) {
		return (copy ? copy() : this).addDays(days);
	}

	public ClientCalendar shift(int days, boolean copy) {
		return addDays(days, copy);
	}

	public ClientCalendar plusDays(int days) {
		return addDays(days, true);
	}

	/** This date at the hour the expiry ends. */
	public ClientCalendar toExpiryTime() {
		ClientCalendar t = copy();
		t.clearTime();
		t.set(HOUR_OF_DAY, EXPIRY_HOUR);
		return t;
	}

	public Date toDate() {
		return getTime();
	}

	public String toDateString() {
		return toDateString(this);
	}

	public String format() {
		return format(this);
	}

	public String toShortString() {
		return format("MMM dd", this);
	}

	private ClientCalendar copy() {
		return (ClientCalendar) clone();
	}

	private void clearTime() {
		set(HOUR_OF_DAY, 0);
		set(MINUTE, 0);
		set(SECOND, 0);
		set(MILLISECOND, 0);
	}

	private static long dayStart(Calendar c) {
		Calendar d = (Calendar) c.clone();
		d.set(HOUR_OF_DAY, 0);
		d.set(MINUTE, 0);
		d.set(SECOND, 0);
		d.set(MILLISECOND, 0);
		return d.getTimeInMillis() + d.get(ZONE_OFFSET) + d.get(DST_OFFSET);
	}

	private static SimpleDateFormat dateFormat() {
		return new SimpleDateFormat("yyyyMMdd");
	}

	private static String format(String pattern, Calendar c) {
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setTimeZone(c.getTimeZone());
		return f.format(c.getTime());
	}
}
