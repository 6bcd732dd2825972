package veldaren.plaf;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * An empty component that keeps a gap of the given width in a row, as high as the row allows up
 * to its maximum height.
 */
public class Spacer extends JComponent {

	public Spacer(int width, int height, int maxHeight) {
		setMinimumSize(new Dimension(width, 0));
		setPreferredSize(new Dimension(width, height));
		setMaximumSize(new Dimension(width, maxHeight));
	}
}
