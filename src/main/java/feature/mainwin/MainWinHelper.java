package feature.mainwin;

import belvalio.WindowConfiguration;

/**
 * Reads and stores the main window kind of a window configuration.
 */
public final class MainWinHelper {

	/** The key under which the kind is stored among the window's extended configurations. */
	private static final String KEY = "MainWinConfiguration";

	private MainWinHelper() {
	}

	/** The kind stored for the window, or null. */
	public static MainWinConfiguration getMainWinConfiguration(WindowConfiguration window) {
		return (MainWinConfiguration) window.getExtended(KEY);
	}

	public static void setMainWinConfiguration(WindowConfiguration window, MainWinConfiguration config) {
		window.putExtended(KEY, config);
	}

	/** Stores the kind, and makes the window's title its label. */
	public static void applyConfiguration(WindowConfiguration window, MainWinConfiguration config) {
		setMainWinConfiguration(window, config);
		window.setTitle(config.getType().getLabel());
	}
}
