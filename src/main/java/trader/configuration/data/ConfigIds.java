package trader.configuration.data;

/** The settings sources of the windows that keep their settings under an id of their own. */
public enum ConfigIds implements ConfigSource {
	DAILY_LINEUP
}
