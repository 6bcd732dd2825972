/*
 * Tells the client's permission listener that permissions have changed. It reads no parameter and
 * no selection, and it shows no status message.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.SettingsHolder;

class FirePermissionsChangedAction extends PrivateHotkeyAction {
    final ApplicationHub owner;

    FirePermissionsChangedAction(final ApplicationHub manager, final String name) {
        super(name);
        this.owner = manager;
    }
    
    @Override
    public void execute(final SettingsHolder settingsHolder, final Component component) {
        // The listener is reached through the client services and is called with no arguments.
        this.getClient().getServices().getPermissionListener().onPermissionsChanged();
    }
}
