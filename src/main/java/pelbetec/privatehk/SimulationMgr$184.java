package pelbetec.privatehk;

import java.awt.Component;

import jclient.SettingsHolder;

class SimulationMgr$184 extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    SimulationMgr$184( final ApplicationHub applicationHub, final String name )
    {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent)
    {
        SettingsHolder.getInstance().session().setTestMode(true);
    }
}
