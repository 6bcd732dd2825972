package solleza.settings;

/**
 * The series types of the historical data queries.
 */
public final class SeriesTypes {

	public static final SeriesType PRICE = new SeriesType("TRADES");

	/** The contract's implied volatility. */
	public static final SeriesType IMPLIED_VOLATILITY = new SeriesType("OPTION_IMPLIED_VOLATILITY");

	private SeriesTypes() {
	}

	/** The contract's historical volatility over the length. */
	public static SeriesType historicalVolatility(HistVolLength length) {
		return new SeriesType("HISTORICAL_VOLATILITY_" + length.getDays());
	}
}
