package belvalio;

/**
 * How often the RSS news feeds are refreshed; the settings start with the default interval.
 */
public enum RefreshInterval {
	RSS_DEFAULT_INTERVAL
}
