package feature.selector;

/**
 * The features that the feature selector marks as the one in use.
 */
public enum Features {
	RISK_NAV
}
