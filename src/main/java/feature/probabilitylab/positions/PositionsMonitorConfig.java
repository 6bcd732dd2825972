/*
 * Configures the activity-monitor settings behind the lab's positions table: portfolio content, no
 * hotkeys, hidden by default and a default order of -1. positionsLayout builds its columns as a
 * description column followed by the portfolio table's position columns.
 */
package feature.probabilitylab.positions;

import feature.activitymonitor.ActivityMonitorConfig;
import feature.activitymonitor.ActivityMonitorContent;
import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ui.ActivityMonitorPortfolioTable;

import jcolumn.Layout;
import jcolumn.pdf.PositionContractSingleDesc;

import trader.common.hotkey.HotkeyHandler;

class PositionsMonitorConfig extends ActivityMonitorConfig
{
	/** The lab's positions' columns: the description, whose check box marks a position for the lab, then the portfolio's. */
	static Layout positionsLayout()
	{
		Layout layout = new Layout("Positions");
		PositionContractSingleDesc description = new PositionContractSingleDesc();
		description.setup(null, layout, 3000);
		layout.getColumns().addColumn(description);
		// The portfolio columns are read from ActivityMonitorPortfolioTable's config on each call,
		// so they match that layout as it stands at call time.
		layout.getColumns().addAll(ActivityMonitorPortfolioTable.getConfig().getPositionsLayout().getColumns());
		return layout;
	}

	@Override
	public ActivityMonitorContent getOrMakeContent()
	{
		return ActivityMonitorContent.forContentType(ActivityMonitorContentType.PORTFOLIO);
	}

	@Override
	public HotkeyHandler getHotkeyHandler()
	{
		return HotkeyHandler.NONE;
	}

	@Override
	public boolean isVisibleByDefault()
	{
		return false;
	}

	@Override
	public int getDefaultOrder()
	{
		return -1;
	}

}
