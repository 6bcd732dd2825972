/*
 * Passes the action's parameter to the client's simulation-control enable call and shows the text
 * that call returns in the status display.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.SettingsHolder;

class EnableSimulationAction extends PrivateHotkeyAction {
    final ApplicationHub owner;

    EnableSimulationAction(final ApplicationHub manager, final String name) {
        super(name);
        this.owner = manager;
    }
    
    @Override
    public void execute(final SettingsHolder settingsHolder, final Component component) {
        // The status shows only what enable returns; this action adds no message of its own.
        this.getStatus().show(this.getClient().getServices().getSimulationControl().enable(this.getParameter()));
    }
}
