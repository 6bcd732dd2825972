package feature.tabs;

import java.awt.Rectangle;
import java.util.List;

import feature.desktop.DesktopConfiguration;
import feature.desktop.DesktopType;

import veldaren.plaf.blade.TabColorListener;

/**
 * The part of a window that holds its tabs.
 */
public interface TabContainer {

	/** Brings the selected tab forward and gives it the focus. */
	void activate();

	/** Adds a tab for the desktop, selected when asked. */
	void addDesktopTab(DesktopConfiguration config, boolean select);

	/** Where the tabs' content lies, in the container's coordinates. */
	Rectangle getContentBounds();

	/** The tabs of the first desktop of the type; null when the container has none. */
	FrameTabs findTabs(DesktopType type);

	/** Selects the tab of the desktop that the tabs belong to. */
	void selectTabs(FrameTabs tabs);

	/** Moves the tabs' content by the offsets, in pixels. */
	void shiftContent(int dx, int dy);

	/** The listeners told when another tab is selected. */
	List<TabColorListener> getTabColorListeners();
}
