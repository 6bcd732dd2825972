package app;

import java.util.ArrayList;

import ia.jalvatra.BatchListener;

/**
 * Adds the positions of the analyzer's portfolio once the engine has loaded it.
 */
class BatchLoadListener implements BatchListener {

	private final PortfolioAnalyzer analyzer;

	BatchLoadListener(PortfolioAnalyzer analyzer) {
		this.analyzer = analyzer;
	}

	public void onPortfolioLoaded(String portfolioName) {
		PositionSet portfolio = analyzer.getPortfolio();
		if (portfolio != null && portfolioName.equals(portfolio.getName())) {
			analyzer.addContracts(new ArrayList<AccountPosition>(portfolio.getPositions()));
		}
	}
}
