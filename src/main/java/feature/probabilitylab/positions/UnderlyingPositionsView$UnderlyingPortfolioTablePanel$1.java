package feature.probabilitylab.positions;

import feature.activitymonitor.ui.ActivityMonitorPortfolioTable;
import feature.activitymonitor.ui.PortfolioPositionsTable;

import veldaren.table.GridTableUi;

/**
 * The positions table nested in the lab's positions panel, drawn as a grid.
 */
class UnderlyingPositionsView$UnderlyingPortfolioTablePanel$1 extends PortfolioPositionsTable
{
	final ProbabilityPositionsPanel panel;

	UnderlyingPositionsView$UnderlyingPortfolioTablePanel$1(final ProbabilityPositionsPanel panel,
		final ActivityMonitorPortfolioTable table, final boolean forOptions)
	{
		super(table, forOptions);
		this.panel = panel;
		setUI(new GridTableUi());
	}
}
