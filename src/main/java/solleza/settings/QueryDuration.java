package solleza.settings;

/**
 * How far back a historical data query reaches.
 */
public enum QueryDuration {
	ONE_DAY
}
