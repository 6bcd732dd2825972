package jcolumn.portfolio;

import jclient.TableRow;

import jcolumn.sort.SortStateBase;

import jutils.ChartUtils;

/** Sorts rows by the position of the row's article. */
final class PositionDoubleSort extends SortStateBase {
	/**
	 * Returns the position of the row's article.
	 * @param o a TableRow.
	 * @return the position of the row's article.
	 */
	@Override
	public double value(final TableRow o) {
		// Rows without an article get Double.MAX_VALUE; the absolute value is applied only to
		// valid positions, so that marker passes through unchanged.
		double result = o.getArticle() == null ? Double.MAX_VALUE : o.getArticle().getPosition();
		return isAbsolute() && ChartUtils.isValid(result)
				? Math.abs(result)
				: result;
	}
}
