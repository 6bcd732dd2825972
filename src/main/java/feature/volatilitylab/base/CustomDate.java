package feature.volatilitylab.base;

import jutils.ChartUtils;
import jutils.ClientCalendar;

import jxmlable.DontObfuscate;

/**
 * A past day whose volatility is compared with today's: a number of days back from today, or a
 * date that the user chose. Dates are ordered from the oldest on.
 */
public class CustomDate implements DontObfuscate, Comparable<CustomDate> {

	public static final CustomDate DEFAULT_NEAR = new CustomDate(7, "1 Week");

	public static final CustomDate DEFAULT_FAR = new CustomDate(30, "1 Month");

	/** The days selected by default, as the content calls them. */
	public static final CustomDate FIRST_DEFAULT = DEFAULT_NEAR;

	public static final CustomDate SECOND_DEFAULT = DEFAULT_FAR;

	/** The days offered besides the user's own. */
	public static final CustomDate[] PREDEFINED = { new CustomDate(1, "1 Day"), DEFAULT_NEAR,
			new CustomDate(14, "2 Weeks"), DEFAULT_FAR, new CustomDate(91, "3 Months") };

	/** Days back from today; used when no date is set. */
	private int m_daysBack;

	/** The chosen date, yyyyMMdd. */
	private String m_date;

	private transient String m_label;

	private CustomDate(int daysBack, String label) {
		m_daysBack = daysBack;
		m_label = label;
	}

	public CustomDate(ClientCalendar date) {
		m_date = date.toDateString();
	}

	/** The day itself: today less the days back, or the chosen date. */
	public ClientCalendar getValue() {
		return m_date != null ? ClientCalendar.parseDate(m_date) : ClientCalendar.today().addDays(-m_daysBack);
	}

	/** Whether both stand for the same day now. */
	public boolean matches(CustomDate other) {
		return other != null && getValue().toDateString().equals(other.getValue().toDateString());
	}

	@Override
	public int compareTo(CustomDate other) {
		return getValue().toDateString().compareTo(other.getValue().toDateString());
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CustomDate)) {
			return false;
		}
		CustomDate other = (CustomDate) obj;
		return m_daysBack == other.m_daysBack && ChartUtils.areEqual(m_date, other.m_date);
	}

	@Override
	public int hashCode() {
		return ChartUtils.hash(m_daysBack, m_date);
	}

	@Override
	public String toString() {
		if (m_label != null) {
			return m_label;
		}
		return m_date != null ? ClientCalendar.format(getValue()) : m_daysBack + " Days";
	}
}
