package veldaren.sidecar;

import java.awt.event.KeyEvent;

import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;

import trader.configuration.data.HotkeyConfiguration;

/**
 * Hotkey manager responsible for Sidecar pane
 * @see SidecarHotkeys
 */
class SidecarHotkeyManager
        extends HotkeyMgr
{
    /**
     * Passed to each close action so that it can look up the dialog when the key is pressed.
     */
    final SidecarHotkeys hotkeys;

    SidecarHotkeyManager(SidecarHotkeys hotkeys, HotkeyConfiguration settings)
    {
        super(settings);
        this.hotkeys = hotkeys;
    }

    /**
     * Registers the Escape key to close the sidecar.
     */
    @Override
    public void registerDefaultHotkeys()
    {
        // Escape with no modifiers (mask 0) closes the sidecar permanently rather than hiding it.
        addHotkey(new Hotkey(KeyEvent.VK_ESCAPE, 0, new CloseSidecarAction(hotkeys)));
    }

    /**
     * Does nothing.
     */
    @Override
    public void registerAdditionalHotkeys()
    {
    }
}
