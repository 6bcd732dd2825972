package feature.activitymonitor;

import trader.common.hotkey.HotkeyHandler;

/**
 * Where an activity monitor keeps its content, and how it shows by default.
 */
public interface ActivityStorage {

	ActivityMonitorContent getOrMakeContent();

	HotkeyHandler getHotkeyHandler();

	boolean isVisibleByDefault();

	/** The place of the monitor among the others; lower comes first. */
	int getDefaultOrder();
}
