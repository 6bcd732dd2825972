/*
 * Routes a hotkey action to its callback: it records the activity, derives a selection event from
 * the action's source, and passes the callback that selection with the converted hotkey event.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyEvents;
import pelbetec.selection.SelectionEvent;

final class HotkeyCallbackHandler extends CallbackHandler {
    HotkeyCallbackHandler(ApplicationMode applicationMode) {
        super(applicationMode);
    }

    @Override
    public void perform(ActionEvent e, HotkeyCallback callback) {
        HotkeyActivity.record();
        SelectionEvent syntheticEvent = HotkeyAction.getSelection(e.getSource());
        callback.handleHotkey(HotkeyEvents.fromActionEvent(e), syntheticEvent);
    }
}
