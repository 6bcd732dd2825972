package veldaren.plaf;

import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A button that shows an arrow pointing in a direction (a SwingConstants direction), such as the
 * fold button of a panel.
 */
public class ArrowButton extends BasicArrowButton {

	public ArrowButton(int direction) {
		super(direction);
		setFocusable(false);
	}
}
