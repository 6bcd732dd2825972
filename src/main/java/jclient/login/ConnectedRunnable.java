package jclient.login;

import feature.mainwin.ToolbarManager;

import jclient.Settings;

import jutils.ChartUtils;

/**
 * Post-connect step, run entirely while holding the shared ChartUtils lock. In order, it attaches
 * the given settings to the application context, loads view settings, sets the status enabled flag
 * from the display options, and applies the settings to the context and then to themselves. It
 * then registers the context with the feature registry and switches the toolbar mode. Finally it
 * notifies the connection handler, refreshes features and calls finishConnect last.
 */
class ConnectedRunnable
    implements Runnable
{
    final Settings settings;
    final LoginController controller;

    ConnectedRunnable( LoginController loginController,
            Settings s )
    {
        super( );

        controller = loginController;
        settings = s;
    }

    @Override
    public void run( )
    {
        // Holding this lock keeps these steps from interleaving with other code that synchronizes
        // on it, such as SynchronizedRunner showing the login.
        synchronized ( ChartUtils.getLock( ) )
        {
            settings.attach( LoginController.getContext( ) );
            settings.getViewSettings( ).load( );

            boolean enabled = settings.getGeneral( ).getDisplay( ).getOptions( ).isEnabled( );
            LoginController.getContext( ).getStatus( ).setEnabled( enabled );
            LoginController.getContext( ).applySettings( settings );
            settings.apply( );
            LoginController.getContext( ).getConfiguration( ).getFeatures( ).getRegistry( ).register( LoginController.getContext( ) );
            ToolbarManager.getInstance( ).applyMode( true );

            LoginController.getContext( ).getServices( ).getConnectionHandler( ).onConnected( );

            LoginController.getContext( ).getFeatureManager( ).refresh( );

            LoginController.finishConnect( controller );
        }
    }
}
