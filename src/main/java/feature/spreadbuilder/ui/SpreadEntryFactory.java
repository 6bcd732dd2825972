package feature.spreadbuilder.ui;

import trader.extendedentry.factory.EntryFactory;

/**
 * The entry factory of spread orders, whose entry panel is the spread builder's.
 */
public class SpreadEntryFactory implements EntryFactory {

	public String getName() {
		return "Spread";
	}
}
