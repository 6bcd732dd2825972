package veldaren.wintab;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * The layout of a wintab header: its components in a row, left to right, each at its preferred
 * width and the full height; the width left over goes to the first component that can grow.
 */
public class WinTabLayout implements LayoutManager {

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		Dimension size = new Dimension(in.left + in.right, 0);
		for (Component c : parent.getComponents()) {
			Dimension d = c.getPreferredSize();
			size.width += d.width;
			size.height = Math.max(size.height, d.height);
		}
		size.height += in.top + in.bottom;
		return size;
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int height = parent.getHeight() - in.top - in.bottom;
		int spare = parent.getWidth() - preferredLayoutSize(parent).width;
		int x = in.left;
		for (Component c : parent.getComponents()) {
			int width = c.getPreferredSize().width;
			if (spare > 0 && c.getMaximumSize().width > width) {
				width += spare;
				spare = 0;
			}
			c.setBounds(x, in.top, width, height);
			x += width;
		}
	}
}
