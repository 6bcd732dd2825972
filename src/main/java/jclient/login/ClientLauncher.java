package jclient.login;

import javax.swing.SwingUtilities;

import jclient.AppContext;

import obtator.jclient.login.LoginInfo;
import obtator.jconnection.AppLauncher;
import obtator.jconnection.ClientConnection;
import obtator.jconnection.Workspace2;

/**
 * The client application that a login starts (declared under META-INF/services). The first logon
 * fills the context and leads through the rest of the login to the main window; a reconnect only
 * puts the context's connection back on the live one.
 */
public class ClientLauncher
    implements Workspace2, AppLauncher
{
    public AppLauncher createLauncher( )
    { return this; }

    public boolean launch( ClientConnection connection,
                           LoginInfo info )
    {
        AppContext context = AppContext.getInstance( );
        if ( context.logon( connection, info ) )
        { SwingUtilities.invokeLater( new ConnectRunner( context.getController( ) ) ); }
        else
        { context.getConnection( ).onConnected( ); }
        return true;
    }

    /** The session ended with its connection: the context's connection is down until the next logon. */
    public void stop( )
    { AppContext.getInstance( ).getConnection( ).onSessionEnd( ); }
}
