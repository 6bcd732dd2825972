package feature.volatilitylab.base;

import jutils.ArString;
import jutils.ChartUtils;

/**
 * The expiries that a chart shows, out of those available.
 */
public class OptionExpiresSetting extends AbstractExpiriesSetting {

	/** Selected expiries, yyyyMMdd. */
	private ArString m_expiries = new ArString();

	public ArString getExpiries() {
		return m_expiries;
	}

	/** Lists that an old settings file lacks are created empty, and the colors assigned. */
	public void ensureDefaults() {
		if (m_expiries == null) {
			m_expiries = new ArString();
		}
		ensureLists();
	}

	/** @return whether anything changed */
	public boolean updateFrom(OptionExpiresSetting other) {
		boolean changed = super.updateFrom(other);
		if (!m_expiries.equals(other.m_expiries)) {
			m_expiries = new ArString(other.m_expiries);
			changed = true;
		}
		return changed;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof OptionExpiresSetting
				&& ChartUtils.areEqual(m_expiries, ((OptionExpiresSetting) obj).m_expiries)
				&& getAvailableItems().equals(((OptionExpiresSetting) obj).getAvailableItems());
	}

	@Override
	public int hashCode() {
		return ChartUtils.hashCodeOf(m_expiries);
	}
}
