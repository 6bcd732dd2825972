package scanner.sidecar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible children out left to right at their preferred sizes, with gaps between them,
 * and starts a new row when the next child would pass the given width.
 */
public class WrapLayout implements LayoutManager {

	private final int hgap;
	private final int width;
	private final int vgap;

	public WrapLayout(int hgap, int width, int vgap) {
		this.hgap = hgap;
		this.width = width;
		this.vgap = vgap;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		return layout(parent, false);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return layout(parent, false);
	}

	public void layoutContainer(Container parent) {
		layout(parent, true);
	}

	/** Places the children when asked to, and gives the size they take. */
	private Dimension layout(Container parent, boolean place) {
		Insets in = parent.getInsets();
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		int widest = 0;
		for (Component c : parent.getComponents()) {
			if (!c.isVisible()) {
				continue;
			}
			Dimension d = c.getPreferredSize();
			if (x > 0 && x + d.width > width) {
				y += rowHeight + vgap;
				x = 0;
				rowHeight = 0;
			}
			if (place) {
				c.setBounds(in.left + x, in.top + y, d.width, d.height);
			}
			x += d.width + hgap;
			rowHeight = Math.max(rowHeight, d.height);
			widest = Math.max(widest, x - hgap);
		}
		return new Dimension(widest + in.left + in.right, y + rowHeight + in.top + in.bottom);
	}
}
