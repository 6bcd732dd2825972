package solleza.settings;

/**
 * The resolution of a historical data query's answer: DEFAULT lets the server choose for the data.
 */
public enum QueryResolution {
	DEFAULT
}
