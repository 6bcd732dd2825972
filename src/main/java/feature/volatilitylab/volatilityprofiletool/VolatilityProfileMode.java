package feature.volatilitylab.volatilityprofiletool;

import feature.volatilitylab.base.ContentMode;

import ji18n.Language;

import jxmlable.DontObfuscate;

/**
 * The kinds of volatility profile: the historical and implied volatility of the contract, and the
 * ratio of the two for the contract and each compared contract.
 */
public enum VolatilityProfileMode implements ContentMode<VolatilityProfileContent>, DontObfuscate {
	Volatility_Profile("Volatility_profile"), Volatility_Profile_Comparison("Volatility_profile_comparison");

	private final String m_key;

	private VolatilityProfileMode(String key) {
		m_key = key;
	}

	@Override
	public VolatilityProfileContent newContent() {
		VolatilityProfileContent content = new VolatilityProfileContent();
		content.initialize();
		content.setMode(this);
		return content;
	}

	@Override
	public String toString() {
		return Language.get(m_key);
	}
}
