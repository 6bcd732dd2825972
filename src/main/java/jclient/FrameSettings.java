package jclient;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

/**
 * The saved state of a settings frame: its window group and whether it is minimized. The group is
 * kept in the frame's configuration, where its group button writes it, when the frame has one.
 */
public class FrameSettings {

	private final WindowConfiguration configuration;
	private WindowGroup savedGroup = WindowGroup.GROUP_UNKNOWN;
	private boolean savedMinimized;

	public FrameSettings(WindowConfiguration configuration) {
		this.configuration = configuration;
	}

	public WindowGroup getSavedGroup() {
		return configuration == null ? savedGroup : configuration.getGroup();
	}

	public void setSavedGroup(WindowGroup group) {
		if (configuration == null) {
			this.savedGroup = group;
		} else {
			configuration.setGroup(group);
		}
	}

	public boolean isSavedMinimized() {
		return savedMinimized;
	}

	public void setSavedMinimized(boolean minimized) {
		this.savedMinimized = minimized;
	}
}
