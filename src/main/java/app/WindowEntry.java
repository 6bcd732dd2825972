/*
 * Holds a window and a flag in volatile fields read through static accessors; clearWindow drops
 * the window but leaves the flag as it is.
 */
package app;

import java.awt.Window;

class WindowEntry {
	private volatile Window window;
	private volatile boolean closing;

	public WindowEntry(Window window, boolean closing) {
		this.window = window;
		this.closing = closing;
	}

	public void clearWindow() {
		this.window = null;
	}

	static boolean isClosing(WindowEntry window) {
		return window.closing;
	}

	static Window getWindow(WindowEntry window) {
		return window.window;
	}
}
