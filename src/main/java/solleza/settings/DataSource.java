package solleza.settings;

/**
 * What a series of historical data is made of: the options exchange's volatility data, the
 * contract's price history, or the option prices.
 */
public enum DataSource {
	OPT_EX, PRICE_HISTORY, OPTION_PRICES
}
