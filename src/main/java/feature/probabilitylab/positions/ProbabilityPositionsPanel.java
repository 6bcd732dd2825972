/*
 * Adapts the activity-monitor view to the lab. buildLayout puts the expiries tag strip above the
 * table and the group-by strip below it. createModel supplies a PositionsPortfolioTable tied to
 * the positions view. createTable makes ProbabilityPositionsTable instances in compact mode with
 * column configuration turned off.
 */
package feature.probabilitylab.positions;

import feature.activitymonitor.ActivityStorage;
import feature.activitymonitor.ui.ActivityMonitorPortfolioTable;
import feature.activitymonitor.ui.ActivityMonitorView;
import feature.activitymonitor.ui.PortfolioPositionsTable;

import java.awt.BorderLayout;

import veldaren.table.GridTableUi;

class ProbabilityPositionsPanel extends ActivityMonitorView
{
	final ProbabilityPositionsView view;

	ProbabilityPositionsPanel(final ProbabilityPositionsView view, final ActivityStorage config)
	{
		super(config);
		this.view = view;
	}

	@Override
	public void buildLayout()
	{
		super.buildLayout();
		add(view.getFooterPanel(), BorderLayout.NORTH);
		add(view.getGroupByPanel(), BorderLayout.SOUTH);
	}

	@Override
	protected ActivityMonitorPortfolioTable createModel(final ActivityStorage config)
	{
		return new PositionsPortfolioTable(view, config);
	}

	@Override
	protected PortfolioPositionsTable createTable(final ActivityMonitorPortfolioTable table, final boolean forOptions)
	{
		PortfolioPositionsTable nested = new ProbabilityPositionsTable(this, table, forOptions);
		if (!ProbabilityPositionsView.debugFlag)
		{
			// The column-config helper can be absent, so it is checked before being disabled.
			if (nested.columnConfigHelper() != null)
			{
				nested.columnConfigHelper().setEnabled(false);
			}
			((GridTableUi) nested.getUI()).setCompactMode(true);
		}
		return nested;
	}
}
