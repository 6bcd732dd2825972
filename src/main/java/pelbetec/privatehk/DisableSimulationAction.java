/*
 * Passes the action's parameter to the client's simulation-control disable call and shows the text
 * that call returns in the status display.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.SettingsHolder;

class DisableSimulationAction extends PrivateHotkeyAction {
    final ApplicationHub owner;

    DisableSimulationAction(final ApplicationHub manager, final String name) {
        super(name);
        this.owner = manager;
    }
    
    @Override
    public void execute(final SettingsHolder settingsHolder, final Component component) {
        // The status shows only what disable returns; this action adds no message of its own.
        this.getStatus().show(this.getClient().getServices().getSimulationControl().disable(this.getParameter()));
    }
}
