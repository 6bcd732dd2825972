package jtable.row;

import jclient.AppContext;
import jclient.TableRow;

import talrenex.calc.CalcContext;

/**
 * Calculations on the values of table rows.
 */
public final class RowCalculator {

	private RowCalculator() {
	}

	/**
	 * The value in the row's contract currency converted at the contract's currency rate, when
	 * the conversion is enabled and the rate is known; otherwise the value as it is.
	 */
	public static double getRateAdjusted(TableRow row, double value, boolean enabled, CalcContext context) {
		if (!enabled || value == Double.MAX_VALUE || row.getArticle() == null) {
			return value;
		}
		double rate = AppContext.getInstance().getCurrencySettings().rateFor(row.getArticle());
		return rate == Double.MAX_VALUE || rate == 0 ? value : value * rate;
	}
}
