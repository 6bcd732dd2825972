package feature.desktop;

import belvalio.WindowConfiguration;

/**
 * The window type of a group desktop window, the desktop that holds a group of windows.
 */
public final class GroupWindowType {

	public static final String TYPE_NAME = "Group Window";

	private GroupWindowType() {
	}

	public static boolean isGroupWindow(WindowConfiguration config) {
		return config != null && TYPE_NAME.equals(config.getTypeName());
	}
}
