package jcolumn.portfolio;

import jclient.TableRow;

import jtable.basic.CellContext;

import jutils.ChartUtils;

/**
 * The share of the account's net liquidation value that a position is worth.
 */
final class PctPositionValueColumn {

	private PctPositionValueColumn() {
	}

	/** For example "12.5% of the net liquidation value"; null when the share is not known. */
	static String baseTooltip(CellContext ctx, TableRow row) {
		double percent = PositionPercentColumn.getPercent(row);
		return ChartUtils.isValid(percent) ? ChartUtils.formatPercent(percent / 100) + " of the net liquidation value" : null;
	}
}
