/*
 * Grid view of the lineup window, built by DailyLineupWindow.createView, that queues a
 * GridRefreshTask once created. The static helpers give package classes its grid table and the
 * shared DailyLineupConfig.
 */
package feature.lineup;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabController;
import veldaren.wintab.grid.GridTable;
import veldaren.wintab.grid.StyledGridView;

import jutils.ChartUtils;

public class DailyLineupGrid extends StyledGridView {
	@Override
	protected void onCreated() {
		super.onCreated();
		// The refresh is queued with invokeLater, so it runs after onCreated and the base setup
		// return.
		ChartUtils.invokeLater(new GridRefreshTask(this));
	}

	private DailyLineupConfig getConfig() {
		return this.context().getConfiguration().getTraderSettings().getDailyLineupConfig();
	}

	public DailyLineupGrid(final WintabController controller, final WintabColorSchemaStyle wintabColorSchemaStyle) {
		super(controller, wintabColorSchemaStyle);
	}

	static GridTable gridOf(final DailyLineupGrid dailyLineupGrid) {
		return dailyLineupGrid.getGridTable();
	}

	static DailyLineupConfig configOf(final DailyLineupGrid dailyLineupGrid) {
		return dailyLineupGrid.getConfig();
	}
}
