package feature.probabilitylab.positions;

import feature.activitymonitor.ui.ActivityMonitorPortfolioTable;
import feature.activitymonitor.ui.PortfolioPositionsTable;

import veldaren.table.GridTableUi;

/**
 * The positions table nested in the lab's positions panel, drawn as a grid.
 */
class ProbabilityPositionsTable extends PortfolioPositionsTable
{
	final ProbabilityPositionsPanel panel;

	ProbabilityPositionsTable(final ProbabilityPositionsPanel panel,
		final ActivityMonitorPortfolioTable table, final boolean forOptions)
	{
		super(table, forOptions);
		this.panel = panel;
		setUI(new GridTableUi());
	}
}
