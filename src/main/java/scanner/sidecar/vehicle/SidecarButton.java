package scanner.sidecar.vehicle;

import javax.swing.JButton;

/**
 * A push button of a sidecar panel: transparent around its face, taking no focus frame.
 */
public class SidecarButton extends JButton {

	public SidecarButton(String text) {
		super(text);
		setOpaque(false);
		setFocusPainted(false);
	}
}
