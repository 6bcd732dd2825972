package feature.activitymonitor;

import trader.common.hotkey.HotkeyHandler;

/**
 * Where an activity monitor keeps its content, and how it shows by default.
 */
public interface ActivityStorage extends ActivityMonitorView {

	ActivityMonitorContent getOrMakeContent();

	HotkeyHandler getHotkeyHandler();

	boolean isVisibleByDefault();

	/** The place of the monitor among the others; lower comes first. */
	int getDefaultOrder();

	/** A monitor is active when it shows by default. */
	default boolean isActive() {
		return isVisibleByDefault();
	}

	/** The index of a monitor is its default order. */
	default int getIndex() {
		return getDefaultOrder();
	}
}
