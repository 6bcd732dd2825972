package scanner.sidecar.vehicle;

import javax.swing.JLabel;

/**
 * A label of a sidecar that acts like a link: clicking it runs its action.
 */
public class ActionLabel extends JLabel {

	public ActionLabel(String text) {
		super(text);
	}
}
