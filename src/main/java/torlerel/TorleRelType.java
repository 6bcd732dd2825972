package torlerel;

/**
 * The generic tick types that a market data subscription can add, with the generic tick id that
 * requests them.
 */
public enum TorleRelType {
	OPTION_MARKET_DATA(100, "Option Market Data"),
	HISTORICAL_VOLATILITY(104, "Historical Volatility"),
	MODEL_TICK(106, "Model"),
	MARK_PRICE(221, "Mark Price"),
	REUTERS_FUNDAMENTALS(258, "Reuters Fundamentals"),
	DIVIDENDS(456, "Dividends"),
	BOND_FACTOR(460, "Bond Factor"),
	WSH(513, "Wall Street Horizon"),
	OPTION_MIDPOINT(595, "Option Midpoint"),
	FUTURES_MIDPOINT(596, "Futures Midpoint"),
	SHORT_CREDIT_MARKET_DATA(597, "Short Credit Market Data"),
	SHORT_CREDIT_MIDPOINT(598, "Short Credit Midpoint");

	private final int id;
	private final String name;

	private TorleRelType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
