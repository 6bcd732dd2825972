package jclient.login;

import javax.swing.SwingUtilities;

import obtator.jclient.login.ClientLoginFrame;
import obtator.jclient.login.LoginCredentials;

/**
 * Leads the user from the start to the login window.
 */
public class LoginController
{
    /** Shows the login window on the event thread, under the shared chart lock. */
    public static void startLogin( )
    { SwingUtilities.invokeLater( new SynchronizedRunner( ) ); }

    public static void showLogin( )
    { new ClientLoginFrame( LoginCredentials.restored( ) ).start( false ); }
}
