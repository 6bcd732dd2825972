package feature.diagnostics;

/**
 * The kinds of section a diagnostic dump can be limited to.
 */
public enum DumpCategory {
	DATA,
	ORDERS,
	TRADES
}
