package trader.permticket.embed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays a pair of side buttons out in a row, the first on the left, with a gap between them. A
 * hidden button leaves its room to the other one.
 */
class ButtonPairLayout implements LayoutManager {
	private final Component first;
	private final Component second;
	private final int gap;

	ButtonPairLayout(OrderTicketPanel panel, Component first, Component second, int gap) {
		this.first = first;
		this.second = second;
		this.gap = gap;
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
		Dimension a = first.isVisible() ? first.getPreferredSize() : new Dimension();
		Dimension b = second.isVisible() ? second.getPreferredSize() : new Dimension();
		int between = first.isVisible() && second.isVisible() ? gap : 0;
		return new Dimension(a.width + b.width + between + in.left + in.right,
				Math.max(a.height, b.height) + in.top + in.bottom);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	@Override
	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int width = parent.getWidth() - in.left - in.right;
		int height = parent.getHeight() - in.top - in.bottom;
		if (!second.isVisible()) {
			first.setBounds(in.left, in.top, width, height);
			return;
		}
		if (!first.isVisible()) {
			second.setBounds(in.left, in.top, width, height);
			return;
		}
		// the first button keeps its preferred share of the room, the second takes the rest
		int total = first.getPreferredSize().width + second.getPreferredSize().width;
		int firstWidth = total == 0 ? (width - gap) / 2 : (width - gap) * first.getPreferredSize().width / total;
		first.setBounds(in.left, in.top, firstWidth, height);
		second.setBounds(in.left + firstWidth + gap, in.top, width - gap - firstWidth, height);
	}
}
