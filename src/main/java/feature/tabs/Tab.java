package feature.tabs;

import feature.desktop.DesktopConfiguration;

/**
 * One tab of a tabbed window, with the settings of the desktop it shows.
 */
public interface Tab {

	DesktopConfiguration getDesktopSettings();
}
