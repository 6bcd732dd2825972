package solleza.settings;

/**
 * The periods that the volatility lab shows by default, from the nearest to the farthest: each
 * covers so many days with bars of its size.
 */
public enum DefaultPeriods {
	SHORT_TERM(30, 3600), NEAR_TERM(90, 4 * 3600), MID_TERM(182, 86400), LONG_TERM(365, 86400), FAR_TERM(730, 7 * 86400);

	private final int days;
	private final int barSeconds;

	DefaultPeriods(int days, int barSeconds) {
		this.days = days;
		this.barSeconds = barSeconds;
	}

	/** The length of one bar in seconds. */
	public int getBarSeconds() {
		return barSeconds;
	}

	/** How many bars cover the period. */
	public int getBars() {
		return (int) (days * 86400L / barSeconds);
	}

	/** The default period a period (by its name) is; null for any other. */
	public static DefaultPeriods of(Object period) {
		for (DefaultPeriods known : values()) {
			if (known.name().equals(String.valueOf(period))) {
				return known;
			}
		}
		return null;
	}
}
