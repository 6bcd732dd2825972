package jalrotor;

import app.PositionSet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The portfolios the client keeps: the positions held at IB and those held away. Each keeps its
 * position set and its cash positions by currency.
 */
public enum PortfolioType {
	IB,
	AWAY;

	private final PositionSet portfolio = new PositionSet();
	private final Map<String, Double> currencyPositions = new ConcurrentHashMap<String, Double>();

	public PositionSet portfolio() {
		return portfolio;
	}

	/** The cash position of each currency, by currency code. */
	public Map<String, Double> currencyPositionMap() {
		return currencyPositions;
	}
}
