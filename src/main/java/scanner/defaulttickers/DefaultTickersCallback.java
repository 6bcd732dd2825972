package scanner.defaulttickers;

/**
 * Takes the default contracts that the server gives a new user's first quote matrix: stocks,
 * futures and currency pairs.
 */
public interface DefaultTickersCallback {

	void received(TickerSet stocks, TickerSet futures, TickerSet currencies);
}
