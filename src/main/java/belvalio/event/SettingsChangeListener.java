package belvalio.event;

/**
 * A settings listener of a window that follows the settings as they change.
 */
public interface SettingsChangeListener extends SettingListener {
}
