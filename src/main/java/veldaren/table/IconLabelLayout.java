/*
 * Stacks the container's visible children in one column, right-aligned against the widest icon
 * width. The preferred size is the widest child by the summed heights plus gaps. Layout splits the
 * container height evenly among the visible children, with a one-pixel gap after each. The add and
 * remove hooks keep no state, so each call reads the children afresh.
 */
package veldaren.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JLabel;

import jcolumn.ColumnIcon;

class IconLabelLayout implements LayoutManager {

	final IconColumnPanel owner;

	private IconLabelLayout(IconColumnPanel panel) {
		super();
		this.owner = panel;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {

	}

	@Override
	public void removeLayoutComponent(Component comp) {

	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		int maxWidth = 0;
		int maxHeight = 0;
		int hDeltas = 0;
		for (int i = 0; i < parent.getComponentCount(); i++ )
			if (parent.getComponent(i).isVisible()) {
				hDeltas++;
				if (parent.getComponent(i) instanceof JLabel) {
					// A label holding a ColumnIcon is measured by the icon's width, not by the
					// label's preferred width.
					if (parent.getComponent(i).isVisible()
							&& ((JLabel) parent.getComponent(i)).getIcon() instanceof ColumnIcon) {
						maxWidth = Math.max(maxWidth, ((ColumnIcon) ((JLabel) parent.getComponent(i))
								.getIcon()).getIconWidth());
					} else {
						maxWidth = Math.max(maxWidth, parent.getComponent(i).getPreferredSize().width);
					}
				} else {
					maxWidth = Math.max(maxWidth, parent.getComponent(i).getPreferredSize().width);
				}

				maxHeight += parent.getComponent(i).getPreferredSize().height;

			}

		// Adds a one-pixel gap between visible children plus 5 pixels; three visible children of
		// height 16 give 48 + 2 + 5 = 55.
		maxHeight += ((hDeltas - 1) * 1) + 5;

		return new Dimension(maxWidth, maxHeight);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	@Override
	public void layoutContainer(Container parent) {

		// define max icon nodes size
		int maxIconWidth = 0;
		for (int i = 0; i < parent.getComponentCount(); i++ ) {
			if (parent.getComponent(i).isVisible()) {
				Component com = parent.getComponent(i);
				ColumnIcon icon = owner.getIcon(com);
				int width = (icon == null ? 0 : icon.getIconWidth());
				// A missing or zero-width icon still counts as width 1.
				if (width == 0)
					width = 1;
				maxIconWidth = Math.max(maxIconWidth, width);
			}
		}

		// find visible components count

		int visibleCount = 0;
		for (int i = 0; i < parent.getComponentCount(); i++ ) {
			if (parent.getComponent(i).isVisible()) {
				visibleCount++;
			}
		}

		int posY = 0;
		for (int i = 0; i < parent.getComponentCount(); i++ ) {
			Component com = parent.getComponent(i);
			if (com.isVisible()) {
				// The current child is visible, so visibleCount is at least 1; height 100 with 3
				// visible children gives 33 each.
				int height = parent.getHeight() / visibleCount;
				ColumnIcon icon = owner.getIcon(com);
				int width = (icon == null ? 0 : icon.getIconWidth());
				if (width == 0)
					width = 1;
				// Right-aligns within the widest icon: max 20 and width 12 give x = 8.
				int xPos = maxIconWidth - width;
				com.setBounds(xPos, posY, width, height);
				posY += height;
				// one pixel gap between components
				posY++;
			}

		}

	}

	IconLabelLayout(IconColumnPanel x0, EmptyHelper x1) {
		this(x0);
	}

}
