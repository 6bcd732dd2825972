/*
 * Restarts the login with the current user name, password, start mode, settings directory and
 * startup parameter, all taken from the application context. It records the outcome in the
 * Logon/Restart user setting. On failure it logs the error, sets that setting to FAILED and writes
 * the stack trace to an error log in the settings location. isRestartFailed reads the flag back on
 * a later run and treats a missing value as OK.
 */
package jclient.login;

import java.io.FileOutputStream;
import java.io.PrintStream;

import jclient.AppContext;

import belvalio.Settings;

import jutils.ChartUtils;
import jutils.LocalCalendar;

import obtator.jclient.login.LoginLauncher;
import obtator.belvalio.UserSettings;

/**
 * Restarts the application and records the outcome of the restart.
 */
public class AutoRestarter
    implements Runnable
{
    /**
     * Name of the error log file; getErrorLogPath resolves this same name through
     * Settings.getFilePath.
     */
    public static final String AUTO_RESTART_LOG_FILE =
        "auto_restart_error.log";

    public AutoRestarter( )
    { }

    private static AppContext getApp( )
    { return AppContext.getInstance( ); }

    private static String getErrorLogPath( )
    { return Settings.getFilePath( "auto_restart_error.log" ); }

    @Override
    public void run( )
    {
        try
        {
            // The flag is set to OK before the restart call, so FAILED is left behind only when an
            // exception reaches the catch block below and overwrites it.
            markRestartOk( );

            LoginLauncher.restart( getApp( ).getLoginInfo( ).getCredentials( ).getUserName( ),
             getApp( ).getLoginInfo( ).getCredentials( ).getPassword( ),
             getApp( ).getConfiguration( ).getLogonOptions( ).getStartMode( ),
             Settings.getDirectory( ),
             getApp( ).getStartup( ).getParams( ).startParam( ) );
        }
        catch ( Exception ex )
        {
            ChartUtils.logError( "Failed to restart",
             ex );
            markRestartFailed( );

            try
            {
                // FileOutputStream opened without an append flag replaces any earlier log, so the
                // file holds only the latest failure.
                PrintStream ps = new PrintStream( new FileOutputStream(
                 getErrorLogPath( ) ) );
                ps.println( "Failed to restart: " + new LocalCalendar( ).toDisplayString( ) );
                ex.printStackTrace( ps );

                ps.close( );
            }
            catch ( Exception ifante )
            {
                ChartUtils.logError( "Failed to record error",
                 ifante );
            }
        }
    }

    public static void markRestartOk( )
    {
        UserSettings.setValue( "Logon",
         "Restart",
         "OK" );
    }

    public static void markRestartFailed( )
    {
        UserSettings.setValue( "Logon",
         "Restart",
         "FAILED" );
    }

    /**
     * Determines, whether we managed to restart last time. Returns
     * <code>true</code> if restart failed, <code>false</code> otherwise.
     */
    public static boolean isRestartFailed( )
    {
        // The missing-value default is OK, so with nothing stored this returns false.
        return ChartUtils.isEqual( "FAILED",
         UserSettings.getValue( "Logon",
          "Restart",
          "OK" ) );
    }
}
