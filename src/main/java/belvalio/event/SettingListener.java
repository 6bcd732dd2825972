package belvalio.event;

/**
 * Told when the user's settings have changed.
 */
public interface SettingListener {
	void onSettingsChanged();
}
