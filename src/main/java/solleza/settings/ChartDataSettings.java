package solleza.settings;

/**
 * The state of a chart's data as a whole: what its bars show (TRADES, MIDPOINT, BID or ASK) and
 * whether they are kept to the regular trading hours.
 */
public class ChartDataSettings {

	public static final String TRADES = "TRADES";

	public static final String MIDPOINT = "MIDPOINT";

	private final String m_whatToShow;

	private final boolean m_regularHours;

	public ChartDataSettings(String whatToShow, boolean regularHours) {
		m_whatToShow = whatToShow == null ? TRADES : whatToShow;
		m_regularHours = regularHours;
	}

	public String getWhatToShow() {
		return m_whatToShow;
	}

	/** Whether the bars are kept to the regular trading hours. */
	public boolean isRegularHours() {
		return m_regularHours;
	}

	/** The state as a query names it: what the bars show, and RTH when they keep to the regular hours. */
	public String describe() {
		return m_regularHours ? m_whatToShow + " RTH" : m_whatToShow;
	}

	@Override
	public String toString() {
		return describe();
	}
}
