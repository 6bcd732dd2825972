/*
 * Callback handler whose perform logs an error and never invokes the given callback, so a routed
 * action yields only a log entry.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

import jutils.ChartUtils;

final class NullCallbackHandler extends CallbackHandler {
    NullCallbackHandler(ApplicationMode applicationMode) {
        super(applicationMode);
    }

    @Override
    public void perform(ActionEvent e, HotkeyCallback callback) {
        ChartUtils.logError("this is null callback, should not be executed");
    }
}
