/*
 * Opens the broker history for the window that holds the focused component, through the
 * ManagerSupplier singleton.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.SettingsHolder;

class ShowBrokerHistoryAction extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    ShowBrokerHistoryAction( final ApplicationHub applicationHub, String name )
    {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(SettingsHolder currentContext, Component focusedComponent)
    {
        // A focused Window is used directly, and any other component gives its ancestor window. A
        // null focus yields a null window, which is passed on as it is.
        final Window targetWindowForBrokerHistory = focusedComponent != null ?
                ( focusedComponent instanceof Window ? ( Window ) focusedComponent
                        : SwingUtilities.getWindowAncestor( focusedComponent )) : ( Window ) focusedComponent;
        app.ManagerSupplier.instance().showFor( targetWindowForBrokerHistory );
    }
}
