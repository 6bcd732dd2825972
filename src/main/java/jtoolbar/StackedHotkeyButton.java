package jtoolbar;

import pelbetec.HotkeyMgr;

/** The hotkey arrow of a main-window toolbar button that offers hotkeys. */
public class StackedHotkeyButton extends ArrowHotkeyButton {

    private static final long serialVersionUID = 1L;

    public StackedHotkeyButton(HotkeyToolbarButton owner, ToolbarButtonBase.Style style, HotkeyMgr mgr,
            HotkeyEntry[] hotkeys) {
        super(owner, style, mgr, hotkeys);
    }
}
