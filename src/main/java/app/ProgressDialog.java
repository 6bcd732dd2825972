package app;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

/**
 * The dialog shown over a window while a risk request for one of its portfolios runs; the request
 * closes it when its answer comes.
 */
public class ProgressDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public ProgressDialog(Window owner, String title, String text) {
		super(owner, title);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		getContentPane().setLayout(new BorderLayout(0, 8));
		((JComponent) getContentPane()).setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		getContentPane().add(new JLabel(text), BorderLayout.NORTH);
		getContentPane().add(bar, BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(owner);
	}
}
