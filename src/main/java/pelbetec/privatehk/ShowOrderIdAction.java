/*
 * Prints the id of the order selected in the focused component to the console. Nothing happens
 * when no order is selected.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Order;
import jclient.SettingsHolder;

import pelbetec.selection.SelectionUtils;

class ShowOrderIdAction extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    ShowOrderIdAction( final ApplicationHub applicationHub, final String name )
    {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent)
    {
        final Order order = SelectionUtils.getSelectedOrder( focusedComponent );
        if( order != null )
        {
            console().print( "Selected Order ID: " + order.orderId() );
        }
    }
}
