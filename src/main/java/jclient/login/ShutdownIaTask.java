package jclient.login;

/**
 * Shutdown step named Shutdown_IA that delegates to ShutdownManager.shutdownIa and keeps the
 * inherited isReady.
 */
class ShutdownIaTask
    extends ShutdownTask
{
    final ShutdownManager manager;

    ShutdownIaTask( ShutdownManager shutdownManager )
    {
        super( );

        manager = shutdownManager;
    }

    @Override
    protected String getName( )
    { return "Shutdown_IA"; }

    @Override
    public void execute( )
    { ShutdownManager.shutdownIa( manager ); }
}
