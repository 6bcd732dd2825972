/*
 * Shows a dialog owned by the application's main frame that starts the model's balance check and
 * then lists what the check reports. The text area shows a placeholder until the model's callback
 * hands back a list of imbalances. That list is passed to the event thread, where show replaces
 * the text. Closing the dialog disposes it, and the resulting windowClosed event calls cancel on
 * the model.
 */
package feature.models.checkbalance;

import jalrotor.models.ResultCallback;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The model balance check window: runs the check of all model workspaces when it opens and lists
 * the accounts found out of balance. Closing it cancels a check still running.
 */
public class ModelBalanceWindow extends JDialog {
	private static final long serialVersionUID = 1L;
	private final ThemedTextArea text = new ThemedTextArea();
	private final BalanceModel model = new BalanceModel();

	ModelBalanceWindow() {
		super( BalanceModel.app().getMainFrame(), new ModelBalanceConfig().getName() );
		text.setEditable( false);
		text.setRows( 12);
		text.setColumns( 60);
		text.setText( "Checking model balances...");
		getContentPane().add( new JScrollPane( text) );
		addWindowListener( new WindowAdapter() {
			@Override
			public void windowClosed( WindowEvent e) {
				// windowClosed only fires once the dialog is disposed, which the DISPOSE_ON_CLOSE
				// set below makes the close button do.
				model.cancel();
			}
		});
		setDefaultCloseOperation( DISPOSE_ON_CLOSE);
		// Packing sizes the dialog to the 12 by 60 text area before it is centred, so the centring
		// uses the final size.
		pack();
		setLocationRelativeTo( getOwner() );
	}

	public static void open() {
		final ModelBalanceWindow window = new ModelBalanceWindow();
		window.setVisible( true);
		// The check starts only after the dialog is visible, so the placeholder text is already on
		// screen.
		window.model.check( new ResultCallback<List<ModelImbalance>>() {
			@Override
			public void execute( final List<ModelImbalance> imbalances) {
				// Whatever thread the model calls back on, the text area is only changed on the
				// Swing event thread.
				SwingUtilities.invokeLater( new Runnable() {
					@Override
					public void run() {
						window.show( imbalances);
					}
				});
			}
		});
	}

	/**
	 * An empty list gives the balanced message; otherwise each imbalance adds one line from its
	 * toString under the header.
	 */
	void show( List<ModelImbalance> imbalances) {
		if ( imbalances.isEmpty() ) {
			text.setText( "All model workspaces are in balance.");
			return;
		}
		StringBuilder sb = new StringBuilder( "Out of balance:\n");
		for ( ModelImbalance w : imbalances) {
			sb.append( w).append( '\n');
		}
		text.setText( sb.toString() );
	}
}
