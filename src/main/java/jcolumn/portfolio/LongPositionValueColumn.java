package jcolumn.portfolio;

import jclient.TableRow;

import jcolumn.AbstractPositionColumn;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

/**
 * The value of a row's position when it is long. Its class keys a section's total of long values.
 */
final class LongPositionValueColumn {

	private LongPositionValueColumn() {
	}

	static String formatHint(AbstractPositionColumn column, TableRow row, boolean markRestricted, boolean withCurrency) {
		return formatSide(row, true, markRestricted, withCurrency);
	}

	/**
	 * The value of the row's position if it lies on the side (long or short), as money; empty
	 * when it does not or has no value, and the restricted marker when asked for and a rule
	 * restricts the row.
	 */
	static String formatSide(TableRow row, boolean longSide, boolean markRestricted, boolean withCurrency) {
		if (markRestricted && PositionValueColumn.hasEvaluation(row)) {
			return ChainTags.RESTRICTED.text();
		}
		double value = PositionValueColumn.getValue(row);
		if (!ChartUtils.isValid(value) || (longSide ? value <= 0 : value >= 0)) {
			return "";
		}
		String text = ChartUtils.formatMoney(value);
		return withCurrency ? text + " (" + PositionValueColumn.currentContext().getCurrencySettings().getCode() + ")" : text;
	}
}
