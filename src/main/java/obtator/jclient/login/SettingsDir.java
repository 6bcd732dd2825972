/*
 * A settings folder path with a flag marking it as the default; two folders are equal when their
 * paths match, whatever their flags.
 */
package obtator.jclient.login;

/**
 * A folder that the program's settings can be kept in.
 */
public class SettingsDir {
	private final String path;
	private final boolean isDefault;

	/**
	 * The one-argument form makes a folder that is not the default.
	 */
	public SettingsDir(String path) {
		this(path, false);
	}

	public SettingsDir(String path, boolean isDefault) {
		this.path = path;
		this.isDefault = isDefault;
	}

	public String getPath() {
		return this.path;
	}

	public boolean isDefault() {
		return this.isDefault;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SettingsDir && this.path.equals(((SettingsDir) o).path);
	}

	@Override
	public int hashCode() {
		return this.path.hashCode();
	}

	@Override
	public String toString() {
		return this.path;
	}
}
