/*
 * Lists what an activity monitor can show, each with its label; toString returns the label, while
 * ActivityContent builds its tab key from name().
 */
package feature.activitymonitor;

/**
 * What an activity monitor shows.
 */
public enum ActivityMonitorContentType {
	ORDERS("Orders"), TRADES("Trades"), TRADES_SUMMARY("Trades Summary"), PORTFOLIO("Portfolio");

	private final String m_displayName;

	private ActivityMonitorContentType(String displayName) {
		m_displayName = displayName;
	}

	public String displayName() {
		return m_displayName;
	}

	@Override
	public String toString() {
		return m_displayName;
	}
}
