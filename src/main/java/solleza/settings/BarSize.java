package solleza.settings;

/**
 * The time that one bar of historical data covers.
 */
public enum BarSize {
	DAY
}
