package obtator.belvalio;

import java.io.File;

/**
 * The folder that the user's settings are kept in: the one chosen at login, else the default.
 * The choice is also set as the "settings.dir" property, which the settings of the program read.
 */
public final class SettingsLocation {
	/** The file whose presence marks a folder that has been used for settings. */
	public static final String INI_NAME = "workstation.ini";

	/** The "settings.dir" property at start, else the folder ".settings" in the user's home. */
	private static final String DEFAULT_DIR = System.getProperty("settings.dir", new File(System.getProperty("user.home"), ".settings").getPath());

	private static String dir;

	private SettingsLocation() {
	}

	public static String getDefaultDir() {
		return DEFAULT_DIR;
	}

	public static boolean isInitialized(String dir) {
		return new File(dir, INI_NAME).exists();
	}

	public static synchronized String getDir() {
		return dir != null ? dir : DEFAULT_DIR;
	}

	public static synchronized void setDir(String newDir) {
		dir = newDir;
		System.setProperty("settings.dir", newDir);
	}
}
