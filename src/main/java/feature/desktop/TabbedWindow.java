package feature.desktop;

import java.awt.event.WindowEvent;

import feature.tabs.Tab;

/**
 * A desktop window that shows its desktops as tabs.
 */
public interface TabbedWindow {

	Tab getSelectedTab();

	Tab getTab(String id);

	void selectTab(int index, boolean ensureVisible);

	void moveTab(int from, int to);

	void onSelectedTabChanged();

	/** The desktop type of the selected tab. */
	DesktopType getCurrentDesktopType();

	String getCurrentTitle();

	DesktopTab getDesktopTab();

	void applyConfiguration(DesktopConfiguration config);

	void onDesktopChanged();

	/** The event as the selected tab's content should see it. */
	WindowEvent convertWindowEvent(WindowEvent event);
}
