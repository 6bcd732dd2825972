package solleza.settings;

/**
 * How long a historical data query reaches back: DEFAULT lets the server choose for the data.
 */
public enum TimeSpan {
	DEFAULT
}
