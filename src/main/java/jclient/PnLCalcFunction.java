/*
 * A price calculator that returns a row's value adjusted through RowCalculator.getRateAdjusted,
 * passing along the enabled flag and the calc context.
 */
package jclient;

import jcolumn.summary.PnLColumn;
import talrenex.PriceCalculator;
import talrenex.calc.CalcContext;
import jtable.row.RowCalculator;

class PnLCalcFunction implements PriceCalculator {

	private boolean enabled;
	private final boolean zeroDefault;

	public void setEnabled(boolean flag) {
		enabled = flag;
	}

	@Override
	public double calculate(TableRow tableRow, CalcContext context) {
		if (AppContext.controlFlag == 0) {
			// When AppContext.controlFlag is 0, a row that the PnL column reports as unavailable
			// yields Double.MAX_VALUE instead of a computed value.
			if (PnLColumn.isUnavailable(tableRow)) {
				return Double.MAX_VALUE;
			}
		}
		return RowCalculator.getRateAdjusted(tableRow, RowValues.getValue(tableRow), enabled, context);
	}

	private PnLCalcFunction() {
		zeroDefault = false;
	}

	PnLCalcFunction(PnLCalcAccess access) {
		this();
	}
}
