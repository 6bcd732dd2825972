package pelbetec.privatehk;

import jclient.Target;

import trader.common.TabMatcher;
import trader.common.tag.ChainTags;

/**
 * Accepts a tab only when its name equals the target-tab tag name.
 */
class TdbTagFilterTwo implements TabMatcher {
	final RefreshPdfLabAction owner;

	TdbTagFilterTwo(RefreshPdfLabAction owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(Target tab) {
		return ChainTags.TARGET_TAB.tagName()
				.equals(
						tab.getName());
	}
}
