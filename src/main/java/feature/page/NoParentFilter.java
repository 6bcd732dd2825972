package feature.page;

import jclient.Target;

import trader.common.TabMatcher;

/** Finds main window tabs that have no parent */
final class NoParentFilter implements TabMatcher {
	@Override
	public boolean accept(Target target) {
		// Top-level tabs only: a main window tab whose parent is null.
		return MainFrame.getMainWindowFilter().accept(target) && target.getParent() == null;
	}
}
