package jclient.login;

import javax.swing.JFrame;

class ManagedCorruptedDataDialog
    extends CorruptedDataDialog
{
    final LoginController controller;

    ManagedCorruptedDataDialog( LoginController loginController,
            JFrame jframe,
            String s )
    {
        super( jframe,
         s );

        controller = loginController;
    }

    @Override
    public void dispose( )
    {
        // The controller's corrupted-dialog reference is cleared only after the parent dispose
        // completes.
        super.dispose( );

        LoginController.setCorruptedDialog( controller,
         null );
    }
}
