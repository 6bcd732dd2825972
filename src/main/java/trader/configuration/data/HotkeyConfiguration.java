package trader.configuration.data;

/**
 * The hotkey settings of a kind of window that keeps hotkeys of its own.
 */
public enum HotkeyConfiguration {
    /** The hotkeys of sidecars. */
    SIDECAR
}
