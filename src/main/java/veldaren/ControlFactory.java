package veldaren;

import javax.swing.JLabel;

/** Makes the plain controls of the settings pages. */
public final class ControlFactory {

	private ControlFactory() {
	}

	/** A label with the text, in the pages' note style. */
	public static JLabel createLabel(String text) {
		JLabel label = new JLabel(text);
		label.setEnabled(false);
		return label;
	}
}
