package feature.group;

import belvalio.WindowGroup;

import trader.common.WindowGroupHolder;

/**
 * A window that belongs to a window group.
 */
public interface GroupedWindow {

	WindowGroup getWindowGroup();

	/** The holder of the window's group settings. */
	WindowGroupHolder getGroupSettings();
}
