package feature.volatilitylab.base;

import feature.volatilitylab.skew.ChartType;

import jxmlable.DontObfuscate;

/**
 * What a skew chart of one mode shows by default.
 */
public class SkewChartDefaults implements DontObfuscate {

	private ChartType m_chartType;

	public ChartType getChartType() {
		return m_chartType;
	}

	public void setChartType(ChartType chartType) {
		m_chartType = chartType;
	}
}
