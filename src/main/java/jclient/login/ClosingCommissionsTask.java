/*
 * Shutdown step named Closing_commissions that calls the static ShutdownManager.closeCommissions,
 * which takes no manager argument.
 */
package jclient.login;

class ClosingCommissionsTask
    extends ShutdownTask
{
    final ShutdownManager manager;

    ClosingCommissionsTask( ShutdownManager shutdownManager )
    {
        super( );

        manager = shutdownManager;
    }

    @Override
    protected String getName( )
    { return "Closing_commissions"; }

    @Override
    public void execute( )
    { ShutdownManager.closeCommissions( ); }
}
