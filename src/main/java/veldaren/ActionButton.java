package veldaren;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A flat button that runs its action when clicked. Its look is set up once, in
 * {@link #initAppearance()}, which subclasses extend; the client property
 * "SUPPRESS_FOCUS_EFFECT" set to true there keeps the button from painting its focus.
 */
public class ActionButton extends JButton {

	public static final String SUPPRESS_FOCUS_EFFECT = "SUPPRESS_FOCUS_EFFECT";

	public ActionButton(Action action) {
		super(action);
		initAppearance();
	}

	/** Sets the button's look: no content fill, no rollover effect, and a focus mark unless suppressed. */
	protected void initAppearance() {
		setContentAreaFilled(false);
		setRolloverEnabled(false);
		setFocusPainted(!Boolean.TRUE.equals(getClientProperty(SUPPRESS_FOCUS_EFFECT)));
	}
}
