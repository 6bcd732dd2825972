package feature.volatilitylab.optionactivitytool;

import ji18n.Language;

/**
 * How the option activity chart draws the calls and puts of a strike: stacked into one bar, or
 * side by side.
 */
public enum OptionActivityToolChartType {
	CallsPlusPuts("Calls_plus_puts"), CallsVsPuts("Calls_vs_puts");

	private final String m_key;

	private OptionActivityToolChartType(String key) {
		m_key = key;
	}

	@Override
	public String toString() {
		return Language.get(m_key);
	}
}
