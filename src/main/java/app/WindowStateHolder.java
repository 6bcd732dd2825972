/*
 * Keeps the active window type and the window configuration in volatile fields, so values written
 * through the static setters are visible to threads reading through the static getters. Each
 * setter returns the value it stored, and instances come only from the constructor taking a
 * WindowStateAccessTag.
 */
package app;

import belvalio.WindowConfiguration;

class WindowStateHolder {
	private volatile ActiveWindowType activeWindow;
	private volatile WindowConfiguration configuration;

	private WindowStateHolder() {
	}

	static ActiveWindowType setActiveWindow(WindowStateHolder holder, ActiveWindowType activeWindow) {
		holder.activeWindow = activeWindow;
		return activeWindow;
	}

	static WindowConfiguration getConfiguration(WindowStateHolder holder) {
		return holder.configuration;
	}

	static ActiveWindowType getActiveWindow(WindowStateHolder holder) {
		return holder.activeWindow;
	}

	WindowStateHolder(WindowStateAccessTag tag) {
		this();
	}

	static WindowConfiguration setConfiguration(WindowStateHolder holder, WindowConfiguration configuration) {
		holder.configuration = configuration;
		return configuration;
	}
}
