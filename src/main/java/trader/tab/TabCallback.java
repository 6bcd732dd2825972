package trader.tab;

import javax.swing.JFrame;

import feature.desktop.ActivatableWindow;

/**
 * Told when a tab that was asked for has been made, or could not be. A callback overrides what
 * it serves: the window-level events (tabCreated, isTarget, isReusable, getFrame) or the
 * content-level ones (onTabReady, onError).
 */
public interface TabCallback {
	/** Called with the window of the new or reused tab. */
	default void tabCreated(ActivatableWindow tabFrame, boolean isNew) {
	}

	/** Whether the window may take the tab. */
	default boolean isTarget(ActivatableWindow tabFrame) {
		return true;
	}

	/** Whether an open tab of the kind may be reused. */
	default boolean isReusable() {
		return false;
	}

	/** The frame the new tab is opened over; none for the main window. */
	default JFrame getFrame() {
		return null;
	}

	default void onTabReady(TabContent content) {
	}

	default void onError(String id) {
	}
}
