package pelbetec.privatehk;

import java.awt.Component;

import jclient.SettingsHolder;

/**
 * Fault injection of the hotkey action console: drops the session's CCP connection as a broken
 * one (see CcpDisconnectTask), so that the client's reconnect can be watched.
 */
class DisconnectCcpAction extends PrivateHotkeyAction {

    DisconnectCcpAction(final String name) {
        super(name);
    }

    @Override
    public void perform(final SettingsHolder context, final Component focused) {
        new CcpDisconnectTask(console(), currentContext()).run();
    }
}
