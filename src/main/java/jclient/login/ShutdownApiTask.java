package jclient.login;

/**
 * Shutdown step that shuts down the API through the shutdown manager and reports ready only while
 * the context's API controller is active.
 */
class ShutdownApiTask
    extends ShutdownTask
{
    final ShutdownManager manager;

    ShutdownApiTask( ShutdownManager s )
    {
        super( );

        manager = s;
    }

    @Override
    protected String getName( )
    { return "Shutdown_API"; }

    @Override
    public void execute( )
    { ShutdownManager.shutdownApi( manager ); }

    @Override
    protected boolean isReady( )
    { return ShutdownManager.getContext( manager ).getApiController( ).isActive( ); }
}
