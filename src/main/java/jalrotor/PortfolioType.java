package jalrotor;

import app.PositionSet;

import trader.cm.CurrencyMap;

/**
 * The portfolios the client keeps: the positions held at IB and those held away. Each keeps its
 * position set and its cash positions by currency.
 */
public enum PortfolioType {
	IB,
	AWAY;

	private final PositionSet portfolio = new PositionSet();
	private final CurrencyMap currencyPositions = new CurrencyMap();

	public PositionSet portfolio() {
		return portfolio;
	}

	/** The cash position of each currency, by currency code. */
	public CurrencyMap currencyPositionMap() {
		return currencyPositions;
	}
}
