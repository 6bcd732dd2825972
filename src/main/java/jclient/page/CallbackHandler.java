package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

/**
 * Runs the callback of a hotkey in an application mode; each handler decides how the callback is
 * performed.
 */
abstract class CallbackHandler {
    final ApplicationMode applicationMode;

    CallbackHandler(ApplicationMode applicationMode) {
        this.applicationMode = applicationMode;
    }

    public abstract void perform(ActionEvent e, HotkeyCallback callback);
}
