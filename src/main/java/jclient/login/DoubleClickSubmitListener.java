package jclient.login;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener that submits the login dialog on exactly two clicks, skipping popup-trigger
 * clicks; a triple click has count 3 and does not submit.
 */
class DoubleClickSubmitListener
    extends MouseAdapter
{
    final LoginDialog dialog;

    DoubleClickSubmitListener( LoginDialog loginDialog )
    {
        super( );

        dialog = loginDialog;
    }

    @Override
    public void mouseClicked( MouseEvent mouseEvent )
    {
        if ( mouseEvent.getClickCount( ) == 2 &&
         !mouseEvent.isPopupTrigger( ) )
        { LoginDialog.submit( dialog ); }
    }
}
