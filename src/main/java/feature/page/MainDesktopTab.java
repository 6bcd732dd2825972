/*
 * Desktop tab for the main frame that keeps its owning frame and answers getTab with the group
 * given at construction.
 */
package feature.page;

import feature.desktop.DesktopTabBase;
import feature.desktop.DesktopWindow;
import feature.tabs.TabGroup;

class MainDesktopTab extends DesktopTabBase {
	final TabGroup tab;
	final MainFrame frame;

	MainDesktopTab(MainFrame frame, DesktopWindow parent, TabGroup tab) {
		super(parent);
		this.frame = frame;
		this.tab = tab;
	}

	@Override protected TabGroup getTab() {
		return tab;
	}

}
