/*
 * Turns on test mode for the session of the global SettingsHolder instance. perform ignores its
 * arguments and the stored hub.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.SettingsHolder;

class SwitchToTestModeAction extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    SwitchToTestModeAction( final ApplicationHub applicationHub, final String name )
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
