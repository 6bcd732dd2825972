package veldaren.sidecar;

import obtator.belvalio.UserSettings;

/**
 * The user's sidecar preferences, kept in the ini file.
 */
public final class SidecarSettings {

    static final SidecarSettings INSTANCE = new SidecarSettings();

    private SidecarSettings() {
    }

    /** Whether sidecars hide while their owner window moves or is resized. */
    public boolean hideSidecarOnMove() {
        return Boolean.parseBoolean(UserSettings.getValue("Sidecar", "HideOnMove", "false"));
    }
}
