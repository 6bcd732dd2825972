package pelbetec.privatehk;

import feature.event.EventDispatcher;
import feature.probabilitylab.ProbabilityLabEvent;

import java.awt.Component;

import jclient.AppWindow;
import jclient.SettingsHolder;

class SimulationMgr$188 extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    SimulationMgr$188( final ApplicationHub applicationHub, final String name )
    {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent)
    {
        final AppWindow labWindow = currentContext.mainFrame().windowRegistry().windows().findFirst( new TdbTagFilterTwo( this ) );
        EventDispatcher.dispatch( labWindow, ProbabilityLabEvent.REFRESH );
    }
}
