package jclient.login;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.ChainTag;

/**
 * Send action for the corrupted-data dialog; it delegates to the dialog's submit, which refuses an
 * empty description and otherwise resumes login.
 */
class RetryAction
    extends TagAction
{
    final CorruptedDataDialog dialog;

    RetryAction( CorruptedDataDialog corruptedDataDialog,
            ChainTag chainTag )
    {
        super( chainTag );

        dialog = corruptedDataDialog;
    }

    @Override
    public void perform( ActionEvent actionEvent )
    { CorruptedDataDialog.submit( dialog ); }
}
