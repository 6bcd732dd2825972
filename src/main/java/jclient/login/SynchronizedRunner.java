package jclient.login;

import jutils.ChartUtils;

/**
 * Runnable that shows the login while holding the shared ChartUtils lock.
 */
final class SynchronizedRunner
    implements Runnable
{
    SynchronizedRunner( )
    { }

    @Override
    public void run( )
    {
        synchronized ( ChartUtils.getLock( ) )
        { LoginController.showLogin( ); }
    }
}
