package pelbetec.privatehk;

import jclient.Target;

import trader.common.TabMatcher;
import trader.common.tag.ChainTags;

/**
 * Matches only tabs whose name equals the target-tab tag name.
 */
class TdbTagFilterOne implements TabMatcher {
	final ReactivatePdfGraphAction owner;

	TdbTagFilterOne(ReactivatePdfGraphAction owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(Target tab) {
		return ChainTags.TARGET_TAB.tagName()
				.equals(
						tab.getName());
	}
}
