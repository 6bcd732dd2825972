package solleza.settings;

/**
 * The periods that the volatility lab shows by default, from the nearest to the farthest.
 */
public enum DefaultPeriods {
	SHORT_TERM, NEAR_TERM, MID_TERM, LONG_TERM, FAR_TERM
}
