package app;

/**
 * Puts what was read for the risk navigator's portfolios into them.
 */
public class PortfolioManager {

	private static final PortfolioManager INSTANCE = new PortfolioManager();

	public static PortfolioManager getInstance() {
		return INSTANCE;
	}

	/** The portfolio of the name that the risk session analyses, or null when it analyses none. */
	public PortfolioModel getPortfolio(String name) {
		ManagerSupplier registry = RiskServices.current().getRegistry();
		return registry == null ? null : registry.getPortfolio(name);
	}

	/**
	 * Gives the portfolio the parsed positions in place of its own; positions the parse lacks stay
	 * with quantity 0. Its listeners hear each change. An unparsed result changes nothing.
	 */
	public void applyParsed(PositionSet portfolio, ParsedPortfolio parsed) {
		if (!parsed.isParsed()) {
			return;
		}
		PositionSet positions = parsed.getPositions();
		for (AccountPosition position : portfolio.getPositions()) {
			if (!positions.contains(position.getId())) {
				position.setQuantity(0.0D);
				portfolio.updatePosition(position);
			}
		}
		for (AccountPosition position : positions.getPositions().toArray(new AccountPosition[0])) {
			portfolio.putPosition(position);
		}
	}
}
