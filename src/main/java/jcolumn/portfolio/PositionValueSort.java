/*
 * Sorts rows by the market value that the linked column reports for each row, and uses its
 * magnitude when absolute sorting is on.
 */
package jcolumn.portfolio;

import jclient.TableRow;

import jcolumn.sort.SortStateBase;

import jutils.ChartUtils;

/**
 * Numeric comparator providing sorted access target values.
 */
class PositionValueSort extends SortStateBase {
	/**
	 * The linked column.
	 */
	final PositionValueColumn column;

	/**
	 * Constructor.
	 */
	PositionValueSort(final PositionValueColumn column) {
		this.column = column;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public double value(final TableRow r) {
		double result = column.getMarketValue(r, false);
		// Only valid values are made absolute, so an invalid marker value is returned unchanged.
		return isAbsolute() && ChartUtils.isValid(result)
				? Math.abs(result)
				: result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean allowsAbsolute() {
		return true;
	}
}
