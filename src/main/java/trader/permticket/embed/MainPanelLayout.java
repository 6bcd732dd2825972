package trader.permticket.embed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the main row of the ticket out left to right at the full height of the row: the side
 * buttons, the separator and the OCO button. The first visible child takes the width left over.
 */
class MainPanelLayout implements LayoutManager {
	private final Container target;

	MainPanelLayout(OrderTicketPanel panel, Container target) {
		this.target = target;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		Insets in = target.getInsets();
		int width = 0;
		int height = 0;
		for (Component c : target.getComponents()) {
			if (!c.isVisible())
				continue;
			Dimension d = c.getPreferredSize();
			width += d.width;
			height = Math.max(height, d.height);
		}
		return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	@Override
	public void layoutContainer(Container parent) {
		Insets in = target.getInsets();
		int height = target.getHeight() - in.top - in.bottom;
		int spare = target.getWidth() - preferredLayoutSize(target).width;
		int x = in.left;
		boolean first = true;
		for (Component c : target.getComponents()) {
			if (!c.isVisible())
				continue;
			int w = c.getPreferredSize().width;
			if (first) {
				w += Math.max(0, spare);
				first = false;
			}
			c.setBounds(x, in.top, w, height);
			x += w;
		}
	}
}
