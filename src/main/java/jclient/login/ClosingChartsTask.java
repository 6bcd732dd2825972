/*
 * Shutdown step that closes charts through the shutdown manager and reports ready only while the
 * chart manager has open charts. It is non-interruptible, so InterruptibleShutdownThread ignores
 * interrupts while running it.
 */
package jclient.login;

class ClosingChartsTask
    extends ShutdownTask
{
    final ShutdownManager manager;

    ClosingChartsTask( ShutdownManager shutdownManager )
    {
        super( );

        manager = shutdownManager;
    }

    @Override
    protected String getName( )
    { return "Closing_charts"; }

    @Override
    public void execute( )
    { ShutdownManager.closeCharts( manager ); }

    @Override
    protected boolean isNonInterruptible( )
    { return true; }

    @Override
    protected boolean isReady( )
    { return ShutdownManager.getContext( manager ).getChartManager( ).hasOpenCharts( ); }
}
