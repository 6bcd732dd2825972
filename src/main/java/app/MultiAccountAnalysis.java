package app;

import ia.jalvatra.JalvaTra;

/**
 * The analysis of the user's own portfolio when the login spans several accounts: the positions of
 * all of them are analysed as one portfolio.
 */
public class MultiAccountAnalysis extends PortfolioAnalyzer {

	public MultiAccountAnalysis(PositionSet portfolio, JalvaTra jalvaTra, ManagerSupplier registry) {
		super(portfolio, jalvaTra, registry);
	}
}
