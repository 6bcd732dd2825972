package jclient.login;

/**
 * Shutdown step that saves settings through the shutdown manager and reports ready only when the
 * manager has unsaved settings.
 */
class SavingSettingsTask
    extends ShutdownTask
{
    final ShutdownManager manager;

    SavingSettingsTask( ShutdownManager shutdownManager )
    {
        super( );

        manager = shutdownManager;
    }

    @Override
    protected String getName( )
    { return "Saving_Settings"; }

    @Override
    public void execute( )
    { ShutdownManager.saveSettings( manager, true, false ); }

    @Override
    protected boolean isReady( )
    { return ShutdownManager.hasUnsavedSettings( manager ); }
}
