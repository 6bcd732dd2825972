package veldaren.table.sparse;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

import veldaren.plaf.JtsLabelUI;

/**
 * Label UI of a floating value: paints the label moved and shrunk by the given adjustment.
 */
public class FloatingLabelUI extends JtsLabelUI {

	private final Rectangle adjust;

	public FloatingLabelUI(Rectangle adjust) {
		this.adjust = adjust;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		Graphics g2 = g.create(adjust.x, adjust.y, c.getWidth() + adjust.width, c.getHeight() + adjust.height);
		try {
			super.paint(g2, c);
		} finally {
			g2.dispose();
		}
	}
}
