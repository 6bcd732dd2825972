package feature.ui.popup;

import feature.desktop.DesktopWindow;
import feature.tabs.Tab;
import feature.tabs.TabPanel;

import veldaren.plaf.blade.TabColorListener;

/**
 * Hides a popup when its desktop window selects another tab than the one that was selected in
 * the tab panel of the popup's anchor; it then stops listening.
 */
class WorkspaceListener implements TabColorListener {

	private final PopupPanel popup;
	private final DesktopWindow window;
	private final TabPanel tabs;
	private final Tab shownTab;

	WorkspaceListener(PopupPanel popup, DesktopWindow window, TabPanel tabs) {
		this.popup = popup;
		this.window = window;
		this.tabs = tabs;
		this.shownTab = tabs.getSelectedTab();
	}

	@Override
	public void selectionChanged(int selectedIndex) {
		if (tabs.getSelectedTab() == shownTab) {
			return;
		}
		window.getTabColorListeners().remove(this);
		popup.hidePopup();
	}
}
