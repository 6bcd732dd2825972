package jclient.login;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.ChainTag;

/**
 * Tag-labelled action that submits the login dialog, the same entry point the Enter key and
 * double-click listeners use.
 */
class SubmitAction
    extends TagAction
{
    final LoginDialog dialog;

    SubmitAction( LoginDialog loginDialog,
            ChainTag chainTag )
    {
        super( chainTag );

        dialog = loginDialog;
    }

    @Override
    public void perform( ActionEvent actionEvent )
    { LoginDialog.submit( dialog ); }
}
