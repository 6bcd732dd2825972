/*
 * Runnable that passes the stored controller to LoginController.connect, so the connect step can
 * run wherever a Runnable is accepted.
 */
package jclient.login;

class ConnectRunner
    implements Runnable
{
    final LoginController controller;

    ConnectRunner( LoginController loginController )
    {
        super( );

        controller = loginController;
    }

    @Override
    public void run( )
    { LoginController.connect( controller ); }
}
