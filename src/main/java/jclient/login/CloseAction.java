/*
 * Tag-labelled action that closes the login dialog by disposing it, without submitting the entered
 * data.
 */
package jclient.login;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.ChainTag;

class CloseAction
    extends TagAction
{
    final LoginDialog dialog;

    CloseAction( LoginDialog loginDialog,
            ChainTag chainTag )
    {
        super( chainTag );

        dialog = loginDialog;
    }

    @Override
    public void perform( ActionEvent actionEvent )
    { dialog.dispose( ); }
}
