package feature.volatilitylab.base;

import java.util.ArrayList;
import java.util.List;

import jutils.ArString;
import jutils.ChartUtils;

/**
 * The expiries that a chart shows, out of those available: all of them, the next few monthly
 * (regular) ones, or a custom choice.
 */
public class OptionExpiresSetting extends AbstractExpiriesSetting {

	/** How the expiries are chosen. */
	public enum ExpiryType {
		ALL, NEXT_N_MONTH, CUSTOM
	}

	private static final int DEFAULT_MONTH_COUNT = 3;

	private ExpiryType m_expiryType = ExpiryType.NEXT_N_MONTH;

	private int m_monthCount = DEFAULT_MONTH_COUNT;

	/** The custom choice, yyyyMMdd. */
	private ArString m_custom = new ArString();

	public ExpiryType getExpiryType() {
		return m_expiryType;
	}

	public int getMonthCount() {
		return m_monthCount;
	}

	/** Shows all available expiries. */
	public void reset() {
		m_expiryType = ExpiryType.ALL;
	}

	/** Shows the next monthly expiries, as many as the count. */
	public void setMonthCount(int count) {
		m_expiryType = ExpiryType.NEXT_N_MONTH;
		m_monthCount = count;
	}

	/** Shows the custom choice of expiries. */
	public void setCustom(List<String> expiries) {
		m_expiryType = ExpiryType.CUSTOM;
		m_custom = new ArString(expiries);
	}

	/** The expiries shown, in date order. */
	public List<String> getExpiries() {
		List<String> result = new ArrayList<String>();
		int months = 0;
		for (String expiry : getAvailableItems()) {
			switch (m_expiryType) {
			case ALL:
				result.add(expiry);
				break;
			case NEXT_N_MONTH:
				if (months < m_monthCount && !getNonRegularExpiries().contains(expiry)) {
					result.add(expiry);
					months++;
				}
				break;
			default:
				if (m_custom.contains(expiry)) {
					result.add(expiry);
				}
			}
		}
		return result;
	}

	/** Settings that an old file lacks are set to their defaults, and the colors assigned. */
	public void ensureDefaults() {
		if (m_expiryType == null) {
			m_expiryType = ExpiryType.NEXT_N_MONTH;
		}
		if (m_monthCount <= 0) {
			m_monthCount = DEFAULT_MONTH_COUNT;
		}
		if (m_custom == null) {
			m_custom = new ArString();
		}
		ensureLists();
	}

	/** @return whether anything changed */
	public boolean updateFrom(OptionExpiresSetting other) {
		boolean changed = super.updateFrom(other);
		if (!equals(other)) {
			m_expiryType = other.m_expiryType;
			m_monthCount = other.m_monthCount;
			m_custom = new ArString(other.m_custom);
			changed = true;
		}
		return changed;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof OptionExpiresSetting)) {
			return false;
		}
		OptionExpiresSetting other = (OptionExpiresSetting) obj;
		return m_expiryType == other.m_expiryType && m_monthCount == other.m_monthCount
				&& ChartUtils.areEqual(m_custom, other.m_custom);
	}

	@Override
	public int hashCode() {
		return ChartUtils.hash(m_expiryType, m_monthCount, m_custom);
	}
}
