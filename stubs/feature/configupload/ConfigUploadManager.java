// Stand-in for the manager of the settings upload service, which can't be had here: it keeps only
// the switch that says whether saved settings go to the service.
package feature.configupload;

/** The session's switch of the settings upload. */
public final class ConfigUploadManager {
	private static final ConfigUploadManager INSTANCE = new ConfigUploadManager();

	private volatile boolean enabled;

	private ConfigUploadManager() {
	}

	public static ConfigUploadManager getInstance() {
		return INSTANCE;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
