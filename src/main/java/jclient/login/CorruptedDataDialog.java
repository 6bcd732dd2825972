package jclient.login;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JPanel;

import feature.error.ErrorReportDialog;
import feature.error.ReportFiles;

import jclient.AppContext;

import jutils.MessageBox;

import trader.action.TagAction;
import trader.common.tag.ChainTags;

/**
 * Error-report dialog for a corrupted data file found during login. Send (RetryAction) requires a
 * typed description, then hides the dialog and resumes login through the login controller. Cancel
 * (CancelAction) disposes the dialog and shows the corrupted data. Both paths stamp the static
 * lastShownTime, which canShowAgain uses to keep the dialog quiet for 12 hours. processFile queues
 * a display of the corrupted data and adds the file to the report under the session name plus
 * "-corrupted".
 */
class CorruptedDataDialog
    extends ErrorReportDialog
{
    /**
     * 12 h × 60 min × 60 s × 1000 ms = 43,200,000 ms.
     */
    private static final int DEFAULT_DELAY_MILLIS = 43200000;

    /**
     * Shared by all instances; 0 means never answered, so the first canShowAgain call returns
     * true.
     */
    private static long lastShownTime = 0;

    private final String corruptedFileName;

    private static LoginController getApp( )
    { return AppContext.getInstance( ).getLoginController( ); }

    /**
     * This method returns <code>true</code> if more than 12 hours passed
     * since the dialog about corrupted data was last answered, to make sure
     * it will not be annoying.
     */
    static boolean canShowAgain( )
    {
        return System.currentTimeMillis( ) - lastShownTime > DEFAULT_DELAY_MILLIS;
    }

    /** Creates a new data corruption dialog for the given corrupted file. */
    CorruptedDataDialog( JFrame frame,
            String s )
    {
        super( frame,
         ChainTags.CORRUPTED_DATA_TITLE );

        corruptedFileName = s;
    }

    @Override
    protected JPanel createMessagePanel( )
    { return new CorruptedDataPanel( ChainTags.CORRUPTED_DATA_MESSAGE.getText( ) ); }

    @Override
    protected void initComponents( )
    {
        // Only the primary check box is offered, preselected; the secondary one is cleared and
        // hidden.
        getPrimaryCheckBox( ).setSelected( true );
        getSecondaryCheckBox( ).setSelected( false );
        getSecondaryCheckBox( ).setVisible( false );

        messageArea.setHintText( ChainTags.DESCRIPTION_HINT.getText( ),
         0 );
        messageArea.setLineWrap( true );
        messageArea.setHintShown( true );
    }

    private void submit( )
    {
        // An empty description blocks sending: a message box appears, the dialog stays open and
        // lastShownTime is unchanged.
        if ( messageArea.getText( ).isEmpty( ) )
        {
            MessageBox.show( this,
             ChainTags.DESCRIPTION_REQUIRED.getText( ),
             2 );

            return;
        }

        // Stamped before login resumes, so the 12-hour quiet period starts at the moment of
        // sending.
        lastShownTime = System.currentTimeMillis( );
        setVisible( false );

        getApp( ).continueLogin( );

        setInProgress( false );
        dispose( );
    }

    @Override
    protected TagAction[] createActions( )
    {
        return new TagAction[] {
                    new RetryAction( this,
                     ChainTags.SEND ),
                    new CancelAction( this,
                     ChainTags.CANCEL ) };
    }

    @Override
    protected void processFile( File file )
    {
        AppContext.getInstance( ).runLater( new ChartsRefreshRunner( this ) );
        ReportFiles.add( AppContext.getInstance( ).getSessionName( ) + "-corrupted",
         file,
         true );
    }

    static void submit( CorruptedDataDialog dialog )
    { dialog.submit( ); }

    static long setLastShownTime( long time )
    {
        lastShownTime = time;

        return time;
    }

    static String getCorruptedFileName( CorruptedDataDialog dialog )
    { return dialog.corruptedFileName; }

    static LoginController getChartsWindow( )
    { return getApp( ); }
}
