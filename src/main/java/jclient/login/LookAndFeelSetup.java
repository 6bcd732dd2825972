/*
 * Static helpers for low-level startup. fail shows an error and then initializes the multi look
 * and feel. initRegistry refreshes the server registry only when it is active. initLookAndFeel
 * configures components, Swing and drag behaviour. setRegularGc enables or disables regular
 * garbage collection from the ini file.
 */
package jclient.login;

import feature.search.recorder.JtsMultiLookAndFeel;

import javax.swing.UIManager;

import jfix.BuildInfo;

import belvalio.IniFile;

import veldaren.plaf.LookAndFeelChangeListener;

import jutils.SwingSetup;
import jutils.health.RegularGc;

import trader.common.ComponentFactory;

import obtator.jclient.login.LoginLauncher;
import obtator.trader.common.url.ServerRegistry;

/**
 * This file contains methods related to low level application setup.
 */
public class LookAndFeelSetup
    extends LoginLauncher
{
    private LookAndFeelSetup( )
    { }

    public static void fail( String errorMessage )
    {
        showError( errorMessage );

        JtsMultiLookAndFeel.init( );
    }

    /**
     * Refreshes the server registry when it is active.
     */
    public static void initRegistry( )
    {
        ServerRegistry registry = ServerRegistry.getInstance( );

        if ( registry.isActive( ) )
        {
            registry = ServerRegistry.getInstance( );

            registry.refresh( );
        }
    }

    public static void initLookAndFeel( )
    {
        BuildInfo.buildNo( );

        ComponentFactory.configure( IniFile.getDisplayOptions( IniFile.getDefault( ) ) );

        // The listener stays registered with UIManager, so it also sees later look-and-feel
        // changes.
        UIManager.addPropertyChangeListener( new LookAndFeelChangeListener( ) );

        // Sets the drag-and-drop start threshold to 5 pixels before SwingSetup.init runs.
        System.setProperty( "awt.dnd.drag.threshold",
         "5" );

        SwingSetup.init( );
    }

    /**
     * param is passed as the fallback value to IniFile.getBoolean for the Logon/RegularGC entry.
     */
    public static void setRegularGc( boolean param )
    { RegularGc.setEnabled( IniFile.getBoolean( "Logon",
       "RegularGC",
       param ) ); }
}
