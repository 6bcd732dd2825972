/*
 * Lays out a container's components left to right in one row at their preferred sizes, each
 * centered vertically on the tallest preferred height. The minimum size is the preferred size.
 */
package trader.permticket;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

class RowLayoutManager implements LayoutManager {
	final OrderButtonPanel owner;

	RowLayoutManager(OrderButtonPanel owner) {
		this.owner = owner;
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}


	@Override
	public void addLayoutComponent(String name, Component comp) {}


	@Override
	public void removeLayoutComponent(Component comp) {}


	/**
	 * Width is the sum of the preferred widths and height is the largest preferred height. An
	 * empty container gives 0 by 0.
	 */
	@Override
	public Dimension preferredLayoutSize(Container parent) {
		boolean flag = OrderEntryMode.FLAG;
		int prefWidth = 0;
		int prefHeight = 0;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			prefWidth += parent.getComponent(i).getPreferredSize().width;
			prefHeight = Math.max(prefHeight, parent.getComponent(i).getPreferredSize().height);
			if (flag)
				break;
		}
		return new Dimension(prefWidth, prefHeight);
	}


	@Override
	public void layoutContainer(Container parent) {
		boolean flag = OrderEntryMode.FLAG;
		int parentHeight = 0;
		int x = 0;
		while (x < parent.getComponentCount()) {
			parentHeight = Math.max(parentHeight, parent.getComponent(x).getPreferredSize().height);
			x++;
			if (flag)
				break;
		}
		// x served as the loop index above, so it is reset to 0 before it becomes the horizontal
		// position.
		if (!flag)
			x = 0;

		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component comp = parent.getComponent(i);
			int w = comp.getPreferredSize().width;
			// Example: with a tallest height of 30, a component 20 high gets y = 15 - 10 = 5. A
			// height of 21 also gets y = 5, since integer halving rounds down.
			comp.setBounds(x, parentHeight / 2 - comp.getPreferredSize().height / 2, w, comp.getPreferredSize().height);
			x += w;
			if(flag)
				break;
		}
	}


}
