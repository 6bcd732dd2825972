package jclient.login;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.ChainTag;
import trader.tab.TabPage;

class CancelAction
    extends TagAction
{
    final CorruptedDataDialog dialog;

    CancelAction( CorruptedDataDialog corruptedDataDialog,
            ChainTag chainTag )
    {
        super( chainTag );

        dialog = corruptedDataDialog;
    }

    @Override
    public void perform( ActionEvent actionEvent )
    {
        // Dispose first. Then record the answer time, which restarts the 12-hour delay measured by
        // canShowAgain. Then show the corrupted data in the parent TabPage.
        dialog.dispose( );

        CorruptedDataDialog.setLastShownTime( System.currentTimeMillis( ) );

        CorruptedDataDialog.getChartsWindow( ).showCorruptedData( (TabPage) dialog.getParent( ),
         CorruptedDataDialog.getCorruptedFileName( dialog ) );
    }
}
