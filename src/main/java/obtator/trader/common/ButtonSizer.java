package obtator.trader.common;

import java.awt.Dimension;

import javax.swing.AbstractButton;

/**
 * Sizes dialog buttons alike.
 */
public final class ButtonSizer {

	/** The space between neighbouring buttons. */
	public static final Dimension size = new Dimension(6, 6);

	private ButtonSizer() {
	}

	/** Gives the button the width, keeping its preferred height. */
	public static void setWidth(AbstractButton button, int width) {
		button.setPreferredSize(new Dimension(width, button.getPreferredSize().height));
	}

	/** Keeps the button at its preferred size in any layout. */
	public static void fixSize(AbstractButton button) {
		Dimension d = button.getPreferredSize();
		button.setMinimumSize(d);
		button.setMaximumSize(d);
	}
}
