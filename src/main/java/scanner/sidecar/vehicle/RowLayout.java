package scanner.sidecar.vehicle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the components of a row side by side in a row of the given width, each at its preferred
 * width, except one that takes the rest of the width: the first with fillFirst, else the last.
 */
public class RowLayout implements LayoutManager {

	private final int width;
	private final boolean fillFirst;

	public RowLayout(int width, boolean fillFirst) {
		this.width = width;
		this.fillFirst = fillFirst;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		int height = 0;
		for (Component c : parent.getComponents()) {
			height = Math.max(height, c.getPreferredSize().height);
		}
		return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Component[] cs = parent.getComponents();
		if (cs.length == 0) {
			return;
		}
		Insets in = parent.getInsets();
		int available = parent.getWidth() - in.left - in.right;
		int height = parent.getHeight() - in.top - in.bottom;
		int filler = fillFirst ? 0 : cs.length - 1;
		int others = 0;
		for (int i = 0; i < cs.length; i++) {
			if (i != filler) {
				others += cs[i].getPreferredSize().width;
			}
		}
		int x = in.left;
		for (int i = 0; i < cs.length; i++) {
			int w = i == filler ? Math.max(0, available - others) : cs[i].getPreferredSize().width;
			cs[i].setBounds(x, in.top, w, height);
			x += w;
		}
	}
}
