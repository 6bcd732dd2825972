package feature.activitymonitor.ui;

/**
 * Which orders the orders monitor lists.
 */
public enum OrdersFilterType {
	LIVE("Live", "Live Orders"), ALL("All", "All Orders");

	private final String m_shortText;

	private final String m_bladeTitle;

	private OrdersFilterType(String shortText, String bladeTitle) {
		m_shortText = shortText;
		m_bladeTitle = bladeTitle;
	}

	public String getShortText() {
		return m_shortText;
	}

	/** The title of the monitor tab while the filter is chosen. */
	public String getBladeTitle() {
		return m_bladeTitle;
	}
}
