package jcolumn.portfolio;

import jclient.TableRow;

import jcolumn.AbstractPositionColumn;

/**
 * The value of a row's position when it is short. Its class keys a section's total of short values.
 */
final class ShortPositionValueColumn {

	private ShortPositionValueColumn() {
	}

	/** See {@link LongPositionValueColumn#formatSide}. */
	static String formatHint(AbstractPositionColumn column, TableRow row, boolean markRestricted, boolean withCurrency) {
		return LongPositionValueColumn.formatSide(row, false, markRestricted, withCurrency);
	}
}
