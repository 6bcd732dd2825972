package feature.optionselector;

import java.util.Comparator;

import jutils.Dispatcher;

/**
 * Provides row ordering for selection rows
 */
class SelectorRowComparator implements Comparator<SelectorRow> {

	/** @return Sorted values */
	@Override
	public int compare(SelectorRow row1, SelectorRow row2) {

		/* Compare symbols */
		boolean bF = OptionSelector.debugMode;
		// Rows sort by symbol, then calls before puts, then expiry, then type. Each later key only
		// breaks ties in the earlier ones.
		boolean bSymOrder = Dispatcher.areEqual(row1.getSymbol(), row2.getSymbol());
		if (bF)
			return bSymOrder ? 1 : 0;
		if (!bF && !bSymOrder)
			return row1.getSymbol().compareTo(row2.getSymbol());

		/* Then call flag, set ones first */
		bSymOrder = row1.isCall();
		if (!bF)
			bSymOrder = bSymOrder != row2.isCall();
		if (!bF && bSymOrder) {
			// Reached only when exactly one row is a call, and that row sorts first.
			return row1.isCall() ? -1 : 1;
		}

		/* Then expiration */
		bSymOrder = Dispatcher.areEqual(row1.getExpiry(), row2.getExpiry());
		if (!bF && !bSymOrder)
			return row1.getExpiry().compareTo(row2.getExpiry());

		/* Then type */
		return row1.getType().compareTo(row2.getType());
	}
}
