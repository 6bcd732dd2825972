package feature.volatilitylab.base;

import jutils.ClientCalendar;

/**
 * The days of the trading session that the lab's history queries count from.
 */
public final class SessionDates {

	private SessionDates() {
	}

	/** The start of today's session: today at midnight. */
	public static ClientCalendar startOfToday() {
		return ClientCalendar.today();
	}

	/** Today, as yyyyMMdd. */
	public static String currentDay() {
		return ClientCalendar.today().toDateString();
	}
}
