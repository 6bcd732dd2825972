package pelbetec.privatehk;

import java.awt.Component;

import jclient.SettingsHolder;

class SimulationMgr$51 extends PrivateHotkeyAction {
    final ApplicationHub owner;

    SimulationMgr$51(final ApplicationHub manager, final String name) {
        super(name);
        this.owner = manager;
    }
    
    @Override
    public void execute(final SettingsHolder settingsHolder, final Component component) {
        // Fires the permission-change callback without changing any permission state.
        this.getClient().getServices().getPermissionListener().onPermissionsChanged();
    }
}
