package jclient.login;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** The message on top of the corrupted data report. */
class CorruptedDataPanel
    extends JPanel
{
    CorruptedDataPanel( String message )
    {
        super( new BorderLayout( ) );
        // HTML so that a long message wraps.
        add( new JLabel( "<html>" + message + "</html>" ), BorderLayout.CENTER );
    }
}
