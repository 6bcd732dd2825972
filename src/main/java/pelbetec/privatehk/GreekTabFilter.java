package pelbetec.privatehk;

import trader.tab.TabContent;
import trader.tab.TabFilter;

class GreekTabFilter implements TabFilter {
	final PrivateHotkeys$21 owner;

	GreekTabFilter(PrivateHotkeys$21 owner) {
		this.owner = owner;
	}

	@Override
	public boolean accepts(TabContent tc) {
		// Accepts only Greek portfolio tabs and their subclasses; null is rejected.
		return tc instanceof feature.greekportfolio.GreekPortfolioTab;
	}
}
