package trader.workspace.predefined;

/**
 * Refreshes the desktop tabs once the welcome window reports it is ready.
 *
 */
class DesktopReadyHandler implements feature.welcome.ReadyListener
{
    final TitledPredefinedView owner;

    DesktopReadyHandler(TitledPredefinedView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onReady()
    {
        // A static refresh, so it runs the same whichever view registered this handler.
        feature.desktop.DesktopWindows.refreshDesktopTabs( );
    }
}
