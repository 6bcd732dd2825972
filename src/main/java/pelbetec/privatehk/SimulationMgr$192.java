package pelbetec.privatehk;

import java.awt.Component;
import java.io.File;

import feature.error.ErrorReportSender;

import jclient.SettingsHolder;

class SimulationMgr$192 extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    SimulationMgr$192( final ApplicationHub applicationHub, final String name )
    {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent)
    {
        try{
            ErrorReportSender.send((File[])null);
        }catch (final Exception e){
            console().print( e.getMessage() );
        }
    }
}
