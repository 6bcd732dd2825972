package obtator.veldaren;

import java.awt.Insets;

import javax.swing.JButton;

/**
 * Gives the buttons of a form one look: compact margins, no focus ring.
 */
public class ButtonStyler {
	private static final Insets MARGIN = new Insets(2, 8, 2, 8);

	public void style(JButton button) {
		button.setMargin((Insets) MARGIN.clone());
		button.setFocusPainted(false);
	}
}
