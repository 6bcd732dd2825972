/*
 * Holds the login's server connection settings, its settings folders and a no-internet flag, and
 * finds files in the folder that is marked as the default.
 */
package obtator.jclient.login;

import java.io.File;

import obtator.jconnection.ConnectionSettings;

/**
 * Where the login goes (server connection) and where its files are kept (settings folders).
 */
public class LoginConfig {
	private ConnectionSettings connection;
	/**
	 * Starts empty, so hasMultipleSettingsDirs is false and resolvePath cannot work until folders
	 * are set, for example by LoginDefaults.apply.
	 */
	private SettingsDir[] settingsDirs = new SettingsDir[0];
	private boolean noInternet;

	public ConnectionSettings getConnection() {
		return this.connection;
	}

	public void setConnection(ConnectionSettings connection) {
		this.connection = connection;
	}

	public SettingsDir[] getSettingsDirs() {
		return this.settingsDirs;
	}

	public void setSettingsDirs(SettingsDir[] settingsDirs) {
		this.settingsDirs = settingsDirs;
	}

	public boolean hasMultipleSettingsDirs() {
		return this.settingsDirs.length > 1;
	}

	/** A file of the default settings folder. */
	public String resolvePath(String fileName) {
		// The first folder is the fallback when none is marked default; with an empty array this
		// index throws.
		SettingsDir dir = this.settingsDirs[0];
		for (SettingsDir d : this.settingsDirs) {
			if (d.isDefault()) {
				dir = d;
				// When several folders are marked default, the first one wins.
				break;
			}
		}
		return new File(dir.getPath(), fileName).getPath();
	}

	public void setNoInternet(boolean noInternet) {
		this.noInternet = noInternet;
	}
}
