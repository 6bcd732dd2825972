/*
 * Stacks a panel's visible children vertically. layoutContainer places each child at the full
 * inner width and at its preferred height. The size helper works out both the preferred and the
 * minimum container size: it takes the widest child and the sum of the children's heights, then
 * adds the insets. Hidden children take no space.
 */
package scanner.sidecar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible components of a panel from top to bottom, each as tall as it wants to be
 * and as wide as the panel.
 */
public class PanelLayout implements LayoutManager {

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, false);
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int width = parent.getWidth() - in.left - in.right;
		int y = in.top;
		for (Component c : parent.getComponents()) {
			if (c.isVisible()) {
				// The children always get their preferred heights, even when the panel is shorter
				// than their sum. For example, with a top inset of 5, children 20 and 30 tall land
				// at y 5 and 25.
				int height = c.getPreferredSize().height;
				c.setBounds(in.left, y, width, height);
				y += height;
			}
		}
	}

	private static Dimension size(Container parent, boolean preferred) {
		Insets in = parent.getInsets();
		int width = 0;
		int height = 0;
		for (Component c : parent.getComponents()) {
			if (c.isVisible()) {
				// The two sizing calls differ only in whether they read each child's preferred
				// size or its minimum size.
				Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
				width = Math.max(width, d.width);
				height += d.height;
			}
		}
		return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
	}
}
