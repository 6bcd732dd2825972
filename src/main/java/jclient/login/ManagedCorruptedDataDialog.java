package jclient.login;

import javax.swing.JFrame;

/**
 * Corrupted-data dialog tied to a login controller: after the normal dispose, it also clears the
 * controller's reference to the dialog.
 */
class ManagedCorruptedDataDialog
    extends CorruptedDataDialog
{
    final LoginController controller;

    ManagedCorruptedDataDialog( LoginController loginController,
            JFrame owner,
            String s )
    {
        super( owner,
         s );

        controller = loginController;
    }

    @Override
    public void dispose( )
    {
        super.dispose( );

        LoginController.setCorruptedDialog( controller,
         null );
    }
}
