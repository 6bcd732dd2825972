package feature.configure.panels.generic;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/** A plain dialog with a title, that shows how far the work it stands for has come. */
public class GenericDialog extends JDialog {
	private final JProgressBar progress = new JProgressBar(0, 100);

	public GenericDialog(Window owner, String title) {
		super(owner, title);
		progress.setStringPainted(true);
		progress.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		getContentPane().add(progress, BorderLayout.CENTER);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(owner);
	}

	/** Shows the percentage done; callable from any thread. */
	public void setProgress(final int percent) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progress.setValue(percent);
			}
		});
	}

	public int getProgress() {
		return progress.getValue();
	}
}
