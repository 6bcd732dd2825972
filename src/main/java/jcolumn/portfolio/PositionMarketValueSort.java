/*
 * Gives each row a numeric sort key from the value of its target amount, whatever the amount's
 * unit.
 */
package jcolumn.portfolio;

import jclient.TableRow;

import jcolumn.sort.NumericComparator;

import trader.rebalance.portfolio.RebalanceItem;

/**
 * Numeric comparator providing sorted access to target amount values.
 */
final class PositionMarketValueSort extends NumericComparator {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public double value(final TableRow o) {
		// Double.MAX_VALUE is the key for rows that are not rebalance items and for items with no
		// target amount.
		double result = Double.MAX_VALUE;
		if (o instanceof RebalanceItem) {
			final TargetAmount value = ((RebalanceItem) o).getTargetAmount();
			if (value != null) {
				final RebalanceItem item = (RebalanceItem) o;
				result = item.getTargetAmount().getValue();
			}
		}
		return result;
	}
}
