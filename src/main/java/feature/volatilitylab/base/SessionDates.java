package feature.volatilitylab.base;

import jutils.TimeUtils;

/**
 * The days of the trading session that the lab's history queries count from.
 */
public final class SessionDates {

	private SessionDates() {
	}

	/** The start of today's session: today at midnight. */
	public static TimeUtils startOfToday() {
		return TimeUtils.today();
	}

	/** Today, as yyyyMMdd. */
	public static String currentDay() {
		return TimeUtils.today().toDateString();
	}
}
