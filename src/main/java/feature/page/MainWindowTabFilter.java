/*
 * Accepts only TabPage targets; while MainFrame.flowFlag is false, it also requires the page to be
 * on the MAINWIN blade tabs type.
 */
package feature.page;

import jclient.Target;

import belvalio.BladeTabsType;

import trader.common.TabMatcher;
import trader.tab.TabPage;

/** Finds tabs in the main window */
final class MainWindowTabFilter implements TabMatcher {
	@Override
	public boolean accept(Target target) {
		boolean accept = target instanceof TabPage;
		if (!MainFrame.flowFlag)
			accept = accept ? ((TabPage) target).isOn(BladeTabsType.MAINWIN) : false;
		return accept;
	}
}
