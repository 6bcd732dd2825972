/*
 * Shows the dialog's corrupted file in the TabPage that owns the dialog, through the login
 * controller; CorruptedDataDialog.processFile queues it with runLater.
 */
package jclient.login;

import trader.tab.TabPage;

class ChartsRefreshRunner
    implements Runnable
{
    final CorruptedDataDialog dialog;

    ChartsRefreshRunner( CorruptedDataDialog corruptedDataDialog )
    {
        super( );

        dialog = corruptedDataDialog;
    }

    @Override
    public void run( )
    {
        CorruptedDataDialog.getChartsWindow( ).showCorruptedData( (TabPage) dialog.getParent( ),
         CorruptedDataDialog.getCorruptedFileName( dialog ) );
    }
}
