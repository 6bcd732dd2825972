package trader.common;

/**
 * The layout that a tab view arranges its panels in.
 */
public enum LayoutType {
	VOLATILITY_LAB
}
