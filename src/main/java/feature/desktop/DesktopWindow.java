package feature.desktop;

import java.awt.Rectangle;

import belvalio.WindowConfiguration;

import feature.mainwin.ToolbarType;
import feature.tabs.Tab;
import feature.tabs.TabContainer;

/**
 * A window that holds a desktop: tabs of desktops, each with its frames.
 */
public interface DesktopWindow extends IDesktopWindow {

	DesktopType getDesktopType();

	ToolbarType getToolbarType();

	WindowConfiguration getWindowConfiguration();

	TabContainer getTabContainer();

	/** Makes a tab showing the desktop. */
	Tab createDesktopTab(String name, DesktopConfiguration config);

	/** Whether this is the primary desktop of the application. */
	boolean isPrimary();

	void applyBounds(Rectangle bounds);
}
