package jclient.page;

import pelbetec.HotkeyEvents;
import pelbetec.selection.SelectionEvent;

/** The work of a hotkey, on the key event and the selection of the component it came from. */
interface HotkeyCallback {
    void handleHotkey(HotkeyEvents event, SelectionEvent selection);
}
