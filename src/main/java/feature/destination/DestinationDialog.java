/*
 * Shows a modeless dialog and tells each registered listener, in the order they were added, once
 * the dialog has closed.
 */
package feature.destination;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;

/**
 * A dialog that chooses the destinations of an order; its listeners hear when it closes.
 */
public class DestinationDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Copy-on-write, so a listener added during notification leaves the running loop intact and is
	 * not told of that close.
	 */
	private final List<DestinationListener> listeners = new CopyOnWriteArrayList<DestinationListener>();

	public DestinationDialog(Window owner, String title) {
		super(owner, title, ModalityType.MODELESS);
		// Disposing on close is what makes windowClosed fire when the user closes the dialog.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				for (DestinationListener l : listeners) {
					l.dialogClosed(DestinationDialog.this);
				}
			}
		});
	}

	public void addDestinationListener(DestinationListener listener) {
		listeners.add(listener);
	}
}
