package obtator.belvalio;

import java.io.File;

/**
 * The folder that the user's settings are kept in.
 */
public final class SettingsLocation {
	/** The file whose presence marks a folder that has been used for settings. */
	public static final String INI_NAME = "workstation.ini";

	private static String dir;

	private SettingsLocation() {
	}

	/** The "settings.dir" property, else the folder "workstation" in the user's home. */
	public static String getDefaultDir() {
		return System.getProperty("settings.dir", System.getProperty("user.home") + File.separator + "workstation");
	}

	public static boolean isInitialized(String dir) {
		return new File(dir, INI_NAME).exists();
	}

	public static synchronized String getDir() {
		return dir != null ? dir : getDefaultDir();
	}

	public static synchronized void setDir(String newDir) {
		dir = newDir;
	}
}
