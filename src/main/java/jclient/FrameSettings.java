package jclient;

import belvalio.WindowGroup;

/**
 * The saved state of a settings frame: its window group and whether it is minimized.
 */
public class FrameSettings {

	private WindowGroup savedGroup = WindowGroup.GROUP_UNKNOWN;
	private boolean savedMinimized;

	public WindowGroup getSavedGroup() {
		return savedGroup;
	}

	public void setSavedGroup(WindowGroup group) {
		this.savedGroup = group;
	}

	public boolean isSavedMinimized() {
		return savedMinimized;
	}

	public void setSavedMinimized(boolean minimized) {
		this.savedMinimized = minimized;
	}
}
