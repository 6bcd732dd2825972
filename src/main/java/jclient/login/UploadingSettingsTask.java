package jclient.login;

/**
 * Shutdown step that uploads settings through the manager and reports ready only while the manager
 * has a pending upload.
 */
class UploadingSettingsTask
    extends ShutdownTask
{
    final ShutdownManager manager;

    UploadingSettingsTask( ShutdownManager shutdownManager )
    {
        super( );

        manager = shutdownManager;
    }

    @Override
    protected String getName( )
    { return "Uploading_Settings"; }

    @Override
    public void execute( )
    { manager.uploadSettings( ); }

    @Override
    protected boolean isReady( )
    { return manager.hasPendingUpload( ); }
}
