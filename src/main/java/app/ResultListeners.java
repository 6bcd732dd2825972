package app;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The listeners that wait for the risk results of a portfolio, one a portfolio.
 */
public final class ResultListeners {

	private static final ResultListeners INSTANCE = new ResultListeners();

	private final Map<PortfolioSource, PortfolioResultListener> listeners = new ConcurrentHashMap<PortfolioSource, PortfolioResultListener>();

	public static ResultListeners getInstance() {
		return INSTANCE;
	}

	/** Lets the listener hear the results of the portfolio, in place of the one before. */
	public void register(PortfolioSource portfolio, PortfolioResultListener listener) {
		listeners.put(portfolio, listener);
	}

	/** The listener of the portfolio's results, or null when none waits. */
	public PortfolioResultListener forPortfolio(PortfolioSource portfolio) {
		return portfolio == null ? null : listeners.get(portfolio);
	}
}
