package jcolumn.portfolio;

import jclient.TableRow;

import jcolumn.sort.NumericComparator;

/**
 * Numeric comparator providing sorted access to target percentages.
 */
final class PositionPercentSort extends NumericComparator {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public double value(final TableRow o) {
		// Sorting uses PositionPercentColumn.getPercent, so it follows that column's value.
		return PositionPercentColumn.getPercent(o);
	}
}
