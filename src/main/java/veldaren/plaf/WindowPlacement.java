package veldaren.plaf;

import feature.desktop.ActivatableWindow;

/** Whether a window has a placement of its own: bounds that it was given or saved. */
public final class WindowPlacement {

	private WindowPlacement() {
	}

	public static boolean isPlaced(ActivatableWindow window) {
		return window.getLastBounds() != null;
	}
}
