package feature.desktop;

import belvalio.ExtendedConfiguration;
import belvalio.WindowConfiguration;

import jxmlable.DontObfuscate;

/**
 * What a desktop window restores when it opens again: its bounds, and its normal (not minimized
 * or maximized) state. Stored with the window's configuration.
 */
public class DesktopWindowFlags extends ExtendedConfiguration implements DontObfuscate {

	/** The key the flags are stored under in a window configuration. */
	static final String KEY = "DesktopWindowFlags";

	private boolean m_restoreBounds;

	private boolean m_restoreNormalState;

	public static void setRestoreBounds(WindowConfiguration config, boolean restore) {
		of(config).m_restoreBounds = restore;
	}

	public static void setRestoreNormalState(WindowConfiguration config, boolean restore) {
		of(config).m_restoreNormalState = restore;
	}

	private static DesktopWindowFlags of(WindowConfiguration config) {
		DesktopWindowFlags flags = (DesktopWindowFlags) config.getExtended(KEY);
		if (flags == null) {
			flags = new DesktopWindowFlags();
			config.putExtended(KEY, flags);
		}
		return flags;
	}
}
