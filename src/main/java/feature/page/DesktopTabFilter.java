package feature.page;

import feature.tabs.TabGroup;

import jclient.Target;

import trader.common.TabMatcher;
import trader.tab.TabPage;

class DesktopTabFilter implements TabMatcher {
	final MainFrame frame;
	final TabGroup desktop;
	final TabPage excludedTab;

	DesktopTabFilter(MainFrame frame, TabPage exclude, TabGroup desktop) {
		this.frame = frame;
		this.excludedTab = exclude;
		this.desktop = desktop;
	}

	/** Returns true if tab is on the given desktop but excluding the origin tab */
	@Override
	public boolean accept(Target target) {
		// Non-main-window targets are rejected before the exclusion and group checks.
		if (!MainFrame.getMainWindowFilter().accept(target)) return false;
		if (!MainFrame.flowFlag && (target == excludedTab)) return false;
		// The group must be the same instance, not merely an equal one.
		return target.getTabGroup() == desktop;
	}
}
