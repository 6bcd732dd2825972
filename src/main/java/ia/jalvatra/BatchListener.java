package ia.jalvatra;

/**
 * Told when the engine has loaded a portfolio for analysis.
 */
public interface BatchListener {

	void onPortfolioLoaded(String portfolioName);
}
