package trader.configuration.gui;

import java.awt.Color;

import javax.swing.JLabel;

/** The message line of a settings page: shows a message until it is cleared. */
public class GuiConfiguration extends JLabel {

	public GuiConfiguration() {
		this(null);
	}

	/** @param info the text shown while there is no message */
	public GuiConfiguration(Object info) {
		super(info == null ? " " : info.toString());
	}

	public void showMessage(String message) {
		setForeground(Color.RED);
		setText(message);
	}

	public void clearMessage() {
		setForeground(null);
		setText(" ");
	}
}
