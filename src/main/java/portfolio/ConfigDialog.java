package portfolio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import ji18n.Language;
import trader.common.tag.ChainTag;

/**
 * The portfolio message's dialog: the message, then three choices (transmit, remember the answer,
 * reset to the default). Modal; showAndWait answers the chosen mode (PortfolioMessage.MODE_*).
 */
@SuppressWarnings("serial")
class ConfigDialog extends JDialog {
	private final DialogSettings settings;
	private final JCheckBox firstBox = new JCheckBox(Language.get("Transmit_orders"));
	private final JCheckBox secondBox = new JCheckBox(Language.get("Remember_choice"));
	private final JCheckBox thirdBox = new JCheckBox(Language.get("Reset_to_default"));
	private int mode = PortfolioMessage.MODE_NONE;

	ConfigDialog(Window owner, PortfolioMessage message, int channel, boolean delivery) {
		super(owner, message.getTemplate().getKey(), ModalityType.APPLICATION_MODAL);
		settings = DialogSettings.forChannel(channel);
		// A remembered answer preselects the first box; otherwise the delivery flag does.
		firstBox.setSelected(settings.isModified() ? settings.getMode() == PortfolioMessage.MODE_FIVE : delivery);
		JPanel boxes = new JPanel(new GridLayout(0, 1));
		boxes.add(firstBox);
		boxes.add(secondBox);
		boxes.add(thirdBox);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(new JButton(new ConfirmDialogAction(this, new ChainTag("OK"))));
		buttons.add(new JButton(new CloseWithOneAction(this, new ChainTag("Close"))));
		JPanel content = new JPanel(new BorderLayout(5, 5));
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.add(new JLabel(message.getTemplate().getText()), BorderLayout.NORTH);
		content.add(boxes, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new ClosingWindowAdapter(this));
	}

	/** Shows the dialog and blocks until it is closed; returns the mode chosen. */
	int showAndWait() {
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
		return mode;
	}

	static void setMode(ConfigDialog dialog, int mode) {
		dialog.mode = mode;
	}

	static JCheckBox getFirstBox(ConfigDialog dialog) {
		return dialog.firstBox;
	}

	static JCheckBox getSecondBox(ConfigDialog dialog) {
		return dialog.secondBox;
	}

	static JCheckBox getThirdBox(ConfigDialog dialog) {
		return dialog.thirdBox;
	}

	static DialogSettings getSettings(ConfigDialog dialog) {
		return dialog.settings;
	}

	/** Closing the window chooses nothing. */
	static void handleClosing(ConfigDialog dialog) {
		dialog.mode = PortfolioMessage.MODE_NONE;
	}

	/** Once closed, a remembered choice is kept for the channel. */
	static void handleClosed(ConfigDialog dialog) {
		if (dialog.secondBox.isSelected() && !dialog.thirdBox.isSelected() && dialog.mode != PortfolioMessage.MODE_NONE) {
			dialog.settings.setMode(dialog.mode);
			dialog.settings.setModified(true);
		}
	}
}
