package feature.tabs;

import java.awt.Rectangle;

import feature.desktop.DesktopConfiguration;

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
}
