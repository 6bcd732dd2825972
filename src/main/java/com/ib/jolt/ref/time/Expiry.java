package com.ib.jolt.ref.time;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * An expiry: a date (at the start of the day in the exchange's zone, ESTZONE) or, when made from a
 * time, that moment. Expiries order by their moment.
 */
public final class Expiry implements Comparable<Expiry>, Serializable {

	/** The zone of the expiry dates. */
	public static final TimeZone ESTZONE = TimeZone.getTimeZone("America/New_York");

	private static final double MILLIS_PER_DAY = 24.0 * 60 * 60 * 1000;
	private static final double DAYS_PER_YEAR = 365.0;

	private final GregorianCalendar cal;
	private final boolean hasTime;

	/** The date of a yyyyMMdd text; a ParseException for another text or none. */
	public Expiry(String yyyyMMdd) throws ParseException {
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
		f.setTimeZone(ESTZONE);
		f.setLenient(false);
		// no text (a contract without an expiry) does not parse either
		Date d = f.parse(yyyyMMdd == null ? "" : yyyyMMdd.trim());
		cal = new GregorianCalendar(ESTZONE);
		cal.setTime(d);
		hasTime = false;
	}

	/** The date of the calendar. */
	public Expiry(Calendar c) {
		cal = new GregorianCalendar(ESTZONE);
		cal.clear();
		cal.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		hasTime = false;
	}

	/** The moment, in the zone. */
	public Expiry(long time, TimeZone zone) {
		cal = new GregorianCalendar(zone);
		cal.setTimeInMillis(time);
		hasTime = true;
	}

	public static Expiry valueOf(String yyyyMMdd) throws ParseException {
		return new Expiry(yyyyMMdd);
	}

	/** Whole days from the one calendar's date to the other's. */
	public static long getDaysTillExpiry(Calendar from, Calendar expiry) {
		return dayNumber(expiry) - dayNumber(from);
	}

	/** The years between the two moments, days counted with their fraction. */
	public static double getYearsTillExpiryWithFractionDays(Expiry from, Expiry expiry) {
		return (expiry.cal.getTimeInMillis() - from.cal.getTimeInMillis()) / MILLIS_PER_DAY / DAYS_PER_YEAR;
	}

	private static long dayNumber(Calendar c) {
		long local = c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
		return (long) Math.floor(local / MILLIS_PER_DAY);
	}

	public GregorianCalendar cal() {
		return (GregorianCalendar) cal.clone();
	}

	public TimeZone getTimeZone() {
		return cal.getTimeZone();
	}

	/** Whether the expiry is a moment rather than a date. */
	public boolean hasTime() {
		return hasTime;
	}

	public String toYYYYMMDD() {
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
		f.setTimeZone(cal.getTimeZone());
		return f.format(cal.getTime());
	}

	/** Compares the dates only. */
	public int compareYYYYMMDD(Expiry o) {
		return toYYYYMMDD().compareTo(o.toYYYYMMDD());
	}

	public boolean sameDay(Expiry o) {
		return compareYYYYMMDD(o) == 0;
	}

	public boolean before(Expiry o) {
		return compareTo(o) < 0;
	}

	@Override
	public int compareTo(Expiry o) {
		long a = cal.getTimeInMillis();
		long b = o.cal.getTimeInMillis();
		return a < b ? -1 : a == b ? 0 : 1;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Expiry && ((Expiry) o).cal.getTimeInMillis() == cal.getTimeInMillis()
				&& ((Expiry) o).hasTime == hasTime;
	}

	@Override
	public int hashCode() {
		return (int) (cal.getTimeInMillis() ^ (cal.getTimeInMillis() >>> 32));
	}

	@Override
	public String toString() {
		return toYYYYMMDD();
	}
}
