package scanner.sidecar.vehicle;

import java.awt.Cursor;

import javax.swing.JButton;

/**
 * A button of a sidecar drawn as plain text, like a link.
 */
public class LabelButton extends JButton {

	public LabelButton(String text) {
		super(text);
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
}
