package app;

/**
 * Takes the positions of a portfolio update.
 */
public interface PortfolioUpdateSink {

	void add(AccountPosition position);
}
