/*
 * Layout manager that places the first two children of a container side by side in equal-width
 * cells, sized to the larger preferred width and the larger preferred height of the two.
 */
package feature.crossentry;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JComponent;

class SideBySideLayout implements LayoutManager {
	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		// The minimum size equals the preferred size.
		return preferredLayoutSize(parent);
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		// Expects at least two children: index 0 is the bid side and index 1 is the ask side, and
		// any further children are not laid out.
		JComponent bid = (JComponent) parent.getComponent(0);
		JComponent ask = (JComponent) parent.getComponent(1);

		int bidHeight = bid.getPreferredSize().height;
		int bidWidth = bid.getPreferredSize().width;

		int askHeight = ask.getPreferredSize().height;
		int askWidth = ask.getPreferredSize().width;

		int height = Math.max(bidHeight, askHeight);
		// The width is twice the wider child, so preferred widths 120 and 90 give 240; the height
		// is the taller child.
		int width = Math.max(bidWidth, askWidth) * 2;

		return new Dimension(width, height);
	}

	@Override
	public void layoutContainer(Container parent) {
		Component bid = parent.getComponent(0);
		Component ask = parent.getComponent(1);

		int bidHeight = bid.getPreferredSize().height;
		int bidWidth = bid.getPreferredSize().width;

		int askHeight = ask.getPreferredSize().height;
		int askWidth = ask.getPreferredSize().width;

		int height = Math.max(bidHeight, askHeight);
		int width = Math.max(bidWidth, askWidth);

		bid.setBounds(0, 0, width, height);
		// The ask cell starts where the bid cell ends, and both cells get the same width and
		// height.
		ask.setBounds(width, 0, width, height);
	}
}
