package feature.messages;

/**
 * Optional features of the client. A feature is on unless the system property
 * "feature.<name>" is "false"; availability records that the data the feature shows exists.
 */
public enum FeatureFlags {
	/** Dividends and interest rates shown with the option data. */
	ADDITIONAL_DATA;

	private volatile boolean available;

	public boolean isEnabled() {
		return !"false".equalsIgnoreCase(System.getProperty("feature." + name().toLowerCase()));
	}

	public void markAvailable() {
		available = true;
	}
}
