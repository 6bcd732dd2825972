package feature.volatilitylab.base;

import jutils.ChartUtils;

import jxmlable.DontObfuscate;

/**
 * Which strikes a chart shows: those within three standard deviations of the price, all of
 * them, or a custom range.
 */
public class StrikeSelectionSetting implements DontObfuscate {

	private StrikeType m_strikeType = StrikeType.THREE_SIGMA;

	/** Bounds of the RANGE selection. */
	private double m_customMin;

	private double m_customMax;

	public StrikeType getStrikeType() {
		return m_strikeType;
	}

	public double getCustomMin() {
		return m_customMin;
	}

	public double getCustomMax() {
		return m_customMax;
	}

	public void setStrikeType(StrikeType strikeType) {
		m_strikeType = strikeType;
	}

	/** The bounds of the RANGE selection. */
	public void setCustomRange(double min, double max) {
		m_customMin = min;
		m_customMax = max;
	}

	/** A setting read from an old file may lack its type: it selects around the price then. */
	public void ensureDefaults() {
		if (m_strikeType == null) {
			m_strikeType = StrikeType.THREE_SIGMA;
		}
	}

	public void copyFrom(StrikeSelectionSetting other) {
		m_strikeType = other.m_strikeType;
		m_customMin = other.m_customMin;
		m_customMax = other.m_customMax;
	}

	/** @return whether anything changed */
	public boolean updateFrom(StrikeSelectionSetting other) {
		boolean changed = !equals(other);
		copyFrom(other);
		return changed;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof StrikeSelectionSetting)) {
			return false;
		}
		StrikeSelectionSetting other = (StrikeSelectionSetting) obj;
		return m_strikeType == other.m_strikeType && m_customMin == other.m_customMin
				&& m_customMax == other.m_customMax;
	}

	@Override
	public int hashCode() {
		return ChartUtils.hash(m_strikeType, m_customMin, m_customMax);
	}
}
