package app;

import java.util.List;

/**
 * Puts the resolved positions of an import into its portfolio and has them analysed.
 */
class ResolveTask implements Runnable {

	private final RiskNavImporter importer;
	private final List<AccountPosition> positions;
	private final PortfolioAnalyzer analyzer;

	ResolveTask(RiskNavImporter importer, List<AccountPosition> positions, PortfolioAnalyzer analyzer) {
		this.importer = importer;
		this.positions = positions;
		this.analyzer = analyzer;
	}

	public void run() {
		PortfolioFile portfolio = RiskNavImporter.getPortfolio(importer);
		for (AccountPosition position : positions) {
			portfolio.putPosition(position);
		}
		analyzer.addContracts(positions);
	}
}
