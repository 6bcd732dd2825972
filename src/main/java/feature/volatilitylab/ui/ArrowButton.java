/*
 * Paints the arrow of a date field's button: the normal button painting runs first, then a
 * downward triangle twice as wide as it is tall is filled, centered.
 */
package feature.volatilitylab.ui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
 * The arrow button of a date field: a triangle pointing down, drawn in the arrow color, darker
 * while pressed.
 */
class ArrowButton extends JButton {

	private static final long serialVersionUID = 1L;

	final DatePickerField owner;

	private final int size;

	private final Color arrow;

	private final Color pressedArrow;

	ArrowButton(DatePickerField owner, int size, Color arrow, Color pressedArrow, Color background, Color border) {
		this.owner = owner;
		this.size = size;
		this.arrow = arrow;
		this.pressedArrow = pressedArrow;
		setBackground(background);
		setBorder(border != null ? BorderFactory.createLineBorder(border) : null);
		setFocusable(false);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(getModel().isPressed() ? pressedArrow.darker() : arrow);
		// With a width of 20 and size 4, x is (20 - 8) / 2 = 6, so the base runs from 6 to 14 and
		// the tip sits at 10.
		int x = (getWidth() - 2 * size) / 2;
		int y = (getHeight() - size) / 2;
		g.fillPolygon(new int[] { x, x + 2 * size, x + size }, new int[] { y, y, y + size }, 3);
	}
}
