package feature.mdbuttons;

import java.awt.Container;

import javax.swing.JButton;

/**
 * Makes the small buttons of the market data panels.
 */
public final class ButtonFactory {

	private ButtonFactory() {
	}

	/** A button with the text, styled for the container it is to be put in. */
	public static JButton createButton(String text, Container container) {
		JButton button = new JButton(text);
		button.setFocusable(false);
		button.setFont(container.getFont());
		button.setOpaque(container.isOpaque());
		return button;
	}
}
