package jalrotor.portfolio;

/** Handed by the portfolio panel to the parts it builds, which only the panel may make. */
final class PortfolioPanelAccess {
	static final PortfolioPanelAccess INSTANCE = new PortfolioPanelAccess();

	private PortfolioPanelAccess() {
	}
}
