/*
 * Shows a modal list of the settings file names, in the same order as the given array, so that a
 * list index maps straight back to its file. Submitting stores the selected file and disposes the
 * dialog, which ends the blocking call in choose. Closing the dialog any other way leaves the
 * selection null.
 */
package jclient.login;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import obtator.ji18n.Messages;
import trader.common.tag.ChainTags;

/**
 * Asks which settings file to log in with, when the settings folder holds several. A double
 * click, Enter or OK takes the selected file.
 */
class LoginDialog
    extends JDialog
{
    private final File[] files;
    private final JList list;
    private File selection;

    LoginDialog( JFrame owner,
            File[] settingsFiles )
    {
        // The dialog is modal, so setVisible in choose blocks until submit or Cancel disposes it.
        super( owner, Messages.get( "Select_settings_file" ), true );
        files = settingsFiles;
        String[] names = new String[ files.length ];
        for ( int i = 0; i < files.length; i++ )
        { names[ i ] = files[ i ].getName( ); }
        list = new JList( names );
        list.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        // The first file is preselected, so pressing Enter or OK without a click picks files[0].
        list.setSelectedIndex( 0 );
        list.addMouseListener( new DoubleClickSubmitListener( this ) );
        list.addKeyListener( new EnterKeySubmitListener( this ) );

        JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        buttons.add( new JButton( new SubmitAction( this, ChainTags.OK ) ) );
        buttons.add( new JButton( new CloseAction( this, ChainTags.CANCEL ) ) );
        JPanel content = new JPanel( new BorderLayout( 5, 5 ) );
        content.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
        content.add( new JScrollPane( list ), BorderLayout.CENTER );
        content.add( buttons, BorderLayout.SOUTH );
        setContentPane( content );
        pack( );
        setLocationRelativeTo( owner );
    }

    /** Shows the dialog; returns the chosen file, or null when it was closed without one. */
    File choose( )
    {
        setVisible( true );
        return selection;
    }

    static void submit( LoginDialog dialog )
    {
        int index = dialog.list.getSelectedIndex( );
        // With nothing selected, submitting does nothing and the dialog stays open.
        if ( index < 0 )
        { return; }
        // The names were built from files in the same order, so the list index picks the matching
        // file.
        dialog.selection = dialog.files[ index ];
        dialog.dispose( );
    }
}
