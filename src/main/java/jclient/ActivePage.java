/*
 * Holds the page's hotkey manager, returned as it stands, which may be null.
 */
package jclient;

import pelbetec.HotkeyMgr;

public class ActivePage {
    private HotkeyMgr hotkeyManager;

    public HotkeyMgr getHotkeyManager() {
        return hotkeyManager;
    }
}
