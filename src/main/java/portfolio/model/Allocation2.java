package portfolio.model;

/**
 * Symbol with an amount. finish passes the group's minimum scale base as the amount.
 */
class Allocation2 {
	private final String symbol;
	private final double amount;

	public Allocation2( String symbol, double d) {
		this.symbol = symbol;
		this.amount = d;
	}

	static String getSymbol( Allocation2 allocation) {
		return allocation.symbol;
	}

	static double getAmount( Allocation2 allocation) {
		return allocation.amount;
	}
}
