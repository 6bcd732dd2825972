/*
 * Holds what a volatility profile shows: its mode and the contracts compared with the main one.
 * Equality and the hash both cover these two fields only. initialize puts back the default of
 * either field when it is null. Each call to getSettings builds a new presenter around this
 * content.
 */
package feature.volatilitylab.volatilityprofiletool;

import feature.volatilitylab.base.ComparisonContent;
import feature.volatilitylab.base.ComparisonProvider;
import feature.volatilitylab.base.ToolSettingsPanel;
import feature.volatilitylab.base.VolatilityLabContent;

import jutils.ChartUtils;

/**
 * Content of the volatility profile tool: its mode and the compared contracts.
 */
public class VolatilityProfileContent extends VolatilityLabContent<VolatilityProfilePresenter> implements ComparisonProvider {

	private VolatilityProfileMode m_mode = VolatilityProfileMode.Volatility_Profile;

	private ComparisonContent m_comparisonContent = new ComparisonContent();

	public VolatilityProfileMode getMode() {
		return m_mode;
	}

	void setMode(VolatilityProfileMode mode) {
		m_mode = mode;
	}

	@Override
	public ComparisonContent getComparisonContent() {
		return m_comparisonContent;
	}

	@Override
	public void initialize() {
		super.initialize();
		if (m_comparisonContent == null) {
			m_comparisonContent = new ComparisonContent();
		}
		if (m_mode == null) {
			m_mode = VolatilityProfileMode.Volatility_Profile;
		}
	}

	@Override
	public VolatilityProfilePresenter getSettings() {
		return new VolatilityProfilePresenter(this);
	}

	/** The tool has no settings page. */
	@Override
	public ToolSettingsPanel buildSettings(VolatilityProfilePresenter presenter) {
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof VolatilityProfileContent)) {
			return false;
		}
		VolatilityProfileContent other = (VolatilityProfileContent) obj;
		return m_mode == other.m_mode && ChartUtils.equal(m_comparisonContent, other.m_comparisonContent);
	}

	@Override
	public int hashCode() {
		return ChartUtils.hash(m_mode, m_comparisonContent);
	}

	@Override
	public String toString() {
		return String.valueOf(m_mode);
	}
}
