package obtator.veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible children of a container from the top, each at its preferred height and the
 * full width, with a gap between them and a margin around them.
 */
public class StackLayout implements LayoutManager {
	private final int columns;
	private final int gap;
	private final int margin;

	/**
	 * @param columns the number of children side by side in a row of the stack (1 for one per row)
	 * @param gap the space between two children
	 * @param margin the space around the stack
	 */
	public StackLayout(int columns, int gap, int margin) {
		this.columns = Math.max(1, columns);
		this.gap = gap;
		this.margin = margin;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		int width = 0;
		int height = 0;
		int rowWidth = 0;
		int rowHeight = 0;
		int n = 0;
		for (Component c : parent.getComponents()) {
			if (!c.isVisible()) {
				continue;
			}
			Dimension d = c.getPreferredSize();
			rowWidth += (n % columns == 0 ? 0 : gap) + d.width;
			rowHeight = Math.max(rowHeight, d.height);
			n++;
			if (n % columns == 0) {
				width = Math.max(width, rowWidth);
				height += (height == 0 ? 0 : gap) + rowHeight;
				rowWidth = 0;
				rowHeight = 0;
			}
		}
		if (n % columns != 0) {
			width = Math.max(width, rowWidth);
			height += (height == 0 ? 0 : gap) + rowHeight;
		}
		return new Dimension(width + 2 * margin + in.left + in.right, height + 2 * margin + in.top + in.bottom);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	@Override
	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int width = parent.getWidth() - in.left - in.right - 2 * margin;
		int cell = (width - (columns - 1) * gap) / columns;
		int x = in.left + margin;
		int y = in.top + margin;
		int rowHeight = 0;
		int n = 0;
		for (Component c : parent.getComponents()) {
			if (!c.isVisible()) {
				continue;
			}
			Dimension d = c.getPreferredSize();
			c.setBounds(x, y, cell, d.height);
			rowHeight = Math.max(rowHeight, d.height);
			n++;
			if (n % columns == 0) {
				x = in.left + margin;
				y += rowHeight + gap;
				rowHeight = 0;
			} else {
				x += cell + gap;
			}
		}
	}
}
