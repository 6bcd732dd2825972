package belvalio.event;

/**
 * A settings listener of a table that refreshes when the settings change.
 */
public interface SettingsListener extends SettingListener {
}
