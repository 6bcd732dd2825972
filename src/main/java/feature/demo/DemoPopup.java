package feature.demo;

/**
 * The popups that show a feature to a user of the demo.
 */
public enum DemoPopup {
	PROBABILITY_LAB, VOLATILITY_LAB, TICKER_FAUX_MD
}
