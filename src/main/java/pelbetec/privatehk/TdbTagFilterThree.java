package pelbetec.privatehk;

import jclient.Target;

import trader.common.TabMatcher;
import trader.common.tag.ChainTags;

/**
 * Tab matcher accepting only a name equal to the target-tab tag name.
 */
class TdbTagFilterThree implements TabMatcher {
	final AdjustPdfDistributionAction owner;

	TdbTagFilterThree(AdjustPdfDistributionAction owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(Target tab) {
		return ChainTags.TARGET_TAB.tagName()
				.equals(
						tab.getName());
	}
}
