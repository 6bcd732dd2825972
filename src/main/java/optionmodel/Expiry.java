package optionmodel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * An option expiry date, written yyyyMMdd. An expiry made without a date has none (it bounds no
 * range).
 */
public class Expiry implements Comparable<Expiry> {

	private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

	private final GregorianCalendar calendar;

	/** An expiry without a date. */
	public Expiry() {
		calendar = null;
	}

	public Expiry(String yyyyMMdd) throws ParseException {
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
		f.setLenient(false);
		Date d = f.parse(yyyyMMdd.trim());
		calendar = new GregorianCalendar();
		calendar.setTime(d);
	}

	public static Expiry parse(String yyyyMMdd) throws ParseException {
		return new Expiry(yyyyMMdd);
	}

	/** No expiry text at all. */
	public static boolean isUndated(String text) {
		return text == null || text.trim().length() == 0;
	}

	/** A text that is no date (empty or not all digits), so it sets no bound. */
	public static boolean isUnbounded(String text) {
		return isUndated(text) || !text.trim().matches("\\d+");
	}

	/** A text that is given but is no plain yyyyMMdd date. */
	public static boolean isSpecial(String text) {
		return !isUndated(text) && !text.trim().matches("\\d{8}");
	}

	/** Whole days from the one calendar's date to the other's. */
	public static long daysBetween(Calendar from, Calendar to) {
		return (dayNumber(to) - dayNumber(from));
	}

	private static long dayNumber(Calendar c) {
		return Math.floorDiv(c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET), MILLIS_PER_DAY);
	}

	/** The date; null for an expiry without one. */
	public Calendar getCalendar() {
		return calendar == null ? null : (Calendar) calendar.clone();
	}

	public boolean isBefore(Expiry o) {
		return compareTo(o) < 0;
	}

	public boolean isAfter(Expiry o) {
		return compareTo(o) > 0;
	}

	public String toDateString() {
		return calendar == null ? "" : new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
	}

	/** The expiry as requests carry it: yyyyMMdd, empty without a date. */
	public String format() {
		return toDateString();
	}

	/** By date; an expiry without a date comes after all dated ones. */
	@Override
	public int compareTo(Expiry o) {
		if (calendar == null || o.calendar == null) {
			return calendar == null ? (o.calendar == null ? 0 : 1) : -1;
		}
		return calendar.compareTo(o.calendar);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Expiry && toDateString().equals(((Expiry) o).toDateString());
	}

	@Override
	public int hashCode() {
		return toDateString().hashCode();
	}

	@Override
	public String toString() {
		return toDateString();
	}
}
