/*
 * Dispatches a ProbabilityLabEvent.REFRESH to the first window that TdbTagFilterTwo accepts. The
 * parameter line is not read, and the action prints nothing to the console.
 */
package pelbetec.privatehk;

import feature.event.EventDispatcher;
import feature.probabilitylab.ProbabilityLabEvent;

import java.awt.Component;

import jclient.AppWindow;
import jclient.SettingsHolder;

class RefreshPdfLabAction extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    RefreshPdfLabAction( final ApplicationHub applicationHub, final String name )
    {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent)
    {
        final AppWindow labWindow = currentContext.mainFrame().windowRegistry().windows().findFirst( new TdbTagFilterTwo( this ) );
        // The window goes to the dispatcher just as findFirst returned it.
        EventDispatcher.dispatch( labWindow, ProbabilityLabEvent.REFRESH );
    }
}
