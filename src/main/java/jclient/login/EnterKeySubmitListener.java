package jclient.login;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener that submits the login dialog when the typed character is a newline, which Enter
 * produces in keyTyped events.
 */
class EnterKeySubmitListener
    extends KeyAdapter
{
    final LoginDialog dialog;

    EnterKeySubmitListener( LoginDialog loginDialog )
    {
        super( );

        dialog = loginDialog;
    }

    @Override
    public void keyTyped( KeyEvent keyEvent )
    {
        if ( keyEvent.getKeyChar( ) == '\n' )
        { LoginDialog.submit( dialog ); }
    }
}
