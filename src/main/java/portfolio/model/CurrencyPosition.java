/*
 * Immutable symbol and amount read through static accessors; the transfer wizard creates one per
 * holding of a selected group.
 */
package portfolio.model;

class CurrencyPosition {
	private final String symbol;
	private final double amount;

	public CurrencyPosition( String symbol, double d) {
		this.symbol = symbol;
		this.amount = d;
	}

	static String getSymbol( CurrencyPosition allocation) {
		return allocation.symbol;
	}

	static double getAmount( CurrencyPosition allocation) {
		return allocation.amount;
	}
}
