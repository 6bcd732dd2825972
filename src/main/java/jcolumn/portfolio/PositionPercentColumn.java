package jcolumn.portfolio;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.TableRow;

import jutils.ChartUtils;

/**
 * The value of a row's position as a percentage of the net liquidation value of its account.
 */
final class PositionPercentColumn {

	private PositionPercentColumn() {
	}

	/** The percentage; Double.MAX_VALUE when the value or the account's value is not known. */
	static double getPercent(TableRow row) {
		AccountSpec account = row.getAccountSpec();
		double value = PositionValueColumn.getValue(row);
		double total = account == null || account.getAccountId() == null
				? AppContext.getInstance().accountService().totalValue()
				: AppContext.getInstance().accountService().valueOf(account.getAccountId());
		if (!ChartUtils.isValid(value) || !ChartUtils.isValid(total) || total == 0) {
			return Double.MAX_VALUE;
		}
		return value / total * 100;
	}
}
