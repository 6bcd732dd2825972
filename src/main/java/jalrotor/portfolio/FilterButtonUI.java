package jalrotor.portfolio;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/** The flat look of the filter's clear button: only its icon, on the given background if any. */
class FilterButtonUI extends BasicButtonUI {
	private final Color background;

	FilterButtonUI(Color background) {
		this.background = background;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		if (background != null) {
			g.setColor(background);
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
		}
		super.paint(g, c);
	}

	@Override
	protected void paintButtonPressed(Graphics g, AbstractButton b) {
	}
}
