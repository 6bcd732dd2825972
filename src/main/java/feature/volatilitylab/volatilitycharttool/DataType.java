package feature.volatilitylab.volatilitycharttool;

/**
 * What a series of the volatility chart shows, which decides the axis it is drawn against.
 */
public enum DataType {
	VOLATILITY, PRICE
}
