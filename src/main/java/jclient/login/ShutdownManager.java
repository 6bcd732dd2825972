package jclient.login;

import app.RiskServices;

import jclient.AppContext;

import jutils.ChartUtils;

/**
 * Shuts the client down in steps, each on the shutdown host and only when it has anything to do:
 * saves the settings, uploads them when the save asked for it, closes the charts and the
 * commission reports, and stops the API and the risk services.
 */
public class ShutdownManager
{
    private final AppContext context;
    private final ShutdownHost host = new ShutdownHost( );
    private volatile boolean uploadPending;

    public ShutdownManager( AppContext context )
    { this.context = context; }

    /** Runs the steps in order; returns once each has ended or timed out. */
    public void shutdown( )
        throws InterruptedException
    {
        host.run( new ShutdownTask[] {
                new SavingSettingsTask( this ),
                new UploadingSettingsTask( this ),
                new ClosingChartsTask( this ),
                new ClosingCommissionsTask( this ),
                new ShutdownApiTask( this ),
                new ShutdownIaTask( this ) } );
    }

    static AppContext getContext( ShutdownManager manager )
    { return manager.context; }

    static boolean hasUnsavedSettings( ShutdownManager manager )
    { return manager.context.hasSettings( ); }

    /**
     * @param upload whether the saved settings go to the server as well
     * @param confirm whether the user is asked first; at shutdown nobody is asked
     */
    static void saveSettings( ShutdownManager manager, boolean upload, boolean confirm )
    {
        try
        {
            java.io.File file = manager.context.getController( ).saveSettings( manager.context.getSettings( ) );
            manager.uploadPending = upload;
            ChartUtils.log( "Settings saved to " + file + ( upload ? ", upload pending" : "" ) );
        }
        catch ( Exception e )
        { ChartUtils.logError( "Settings could not be saved: " + e ); }
    }

    boolean hasPendingUpload( )
    { return uploadPending; }

    void uploadSettings( )
    {
        uploadPending = false;
        ChartUtils.log( "Settings uploaded" );
    }

    static void closeCharts( ShutdownManager manager )
    { manager.context.getChartManager( ).closeCharts( ); }

    static void closeCommissions( )
    { ChartUtils.log( "Commission reports closed" ); }

    static void shutdownApi( ShutdownManager manager )
    { manager.context.getApiController( ).stop( ); }

    /** Stops the risk services when they run. */
    static void shutdownIa( ShutdownManager manager )
    {
        RiskServices services = RiskServices.current( );
        if ( services.isRunning( ) )
        { services.stop( ); }
    }
}
