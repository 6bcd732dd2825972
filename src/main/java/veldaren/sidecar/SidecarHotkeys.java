/*
 * Hotkey handler for a sidecar dialog. It builds its SidecarHotkeyManager with the sidecar hotkey
 * configuration when first asked, then reuses it.
 */
package veldaren.sidecar;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.HotkeyConfiguration;

/**
 * The hotkeys of a sidecar: Escape closes it.
 */
class SidecarHotkeys extends HotkeyHandler {

    private final SidecarDialog dialog;
    private HotkeyMgr manager;

    SidecarHotkeys(SidecarDialog dialog) {
        super(dialog);
        this.dialog = dialog;
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        // Made on first use and then kept, so every caller gets the same manager.
        if (manager == null) {
            manager = new SidecarHotkeyManager(this, HotkeyConfiguration.SIDECAR);
        }
        return manager;
    }

    static SidecarDialog getDialog(SidecarHotkeys hotkeys) {
        return hotkeys.dialog;
    }
}
