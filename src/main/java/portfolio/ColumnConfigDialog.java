/*
 * Builds an application-modal prompt with one checkbox and two buttons, and exposes its mode,
 * checkbox and channel settings through static accessors to helpers outside the class, such as the
 * button actions and window adapter it is built with. showAndWait blocks until the dialog is
 * hidden, then returns whatever mode was last stored. Settings come from
 * DialogSettings.forChannel, so every dialog on one channel shares the same remembered answer.
 */
package portfolio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import ji18n.Language;
import trader.common.tag.ChainTag;

/**
 * The column configuration prompt: Cancel (optionally restoring the default columns) or Reset.
 * Modal; showAndWait answers the chosen mode.
 */
@SuppressWarnings("serial")
class ColumnConfigDialog extends JDialog {
	private final DialogSettings settings;
	private final JCheckBox checkBox = new JCheckBox(Language.get("Restore_default_columns"));
	/**
	 * Stays MODE_NONE unless something sets it, so a dialog dismissed without a choice answers
	 * MODE_NONE.
	 */
	private int mode = PortfolioMessage.MODE_NONE;

	ColumnConfigDialog(Window owner, String title, int channel) {
		super(owner, title, ModalityType.APPLICATION_MODAL);
		settings = DialogSettings.forChannel(channel);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(new JButton(new ResetDialogAction(this, new ChainTag("Reset"))));
		buttons.add(new JButton(new CancelDialogAction(this, new ChainTag("Cancel"))));
		JPanel content = new JPanel(new BorderLayout(5, 5));
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.add(checkBox, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		// With DO_NOTHING_ON_CLOSE the close box alone does not hide the dialog; what closing does
		// is left to the window listener added next.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new OrdersWindowAdapter(this));
	}

	int showAndWait() {
		pack();
		setLocationRelativeTo(getOwner());
		// Because the dialog is application-modal, setVisible blocks here until it is hidden, so
		// mode is read only after the user has acted.
		setVisible(true);
		return mode;
	}

	static void setMode(ColumnConfigDialog dialog, int mode) {
		dialog.mode = mode;
	}

	static JCheckBox getCheckBox(ColumnConfigDialog dialog) {
		return dialog.checkBox;
	}

	static DialogSettings getSettings(ColumnConfigDialog dialog) {
		return dialog.settings;
	}

	static void handleClosing(ColumnConfigDialog dialog) {
		dialog.mode = PortfolioMessage.MODE_NONE;
	}

	/** A reset is remembered for the channel. */
	static void handleClosed(ColumnConfigDialog dialog) {
		// Only MODE_ONE is stored; any other mode leaves the channel's remembered answer
		// untouched.
		if (dialog.mode == PortfolioMessage.MODE_ONE) {
			dialog.settings.setMode(dialog.mode);
			dialog.settings.setModified(true);
		}
	}
}
