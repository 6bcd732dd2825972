package veldaren;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Draws tabs as filled shapes: the selected tab in the selection colour, the others in the panel
 * colour.
 */
public class GraphicTabPaneUI extends BasicTabbedPaneUI {
	private final TabStyle style;

	public GraphicTabPaneUI(TabStyle style) {
		this.style = style;
	}

	public TabStyle getStyle() {
		return style;
	}

	@Override
	protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h,
			boolean isSelected) {
		Color selected = UIManager.getColor("TabbedPane.selected");
		g.setColor(isSelected ? (selected != null ? selected : Color.WHITE) : tabPane.getBackground());
		g.fillRoundRect(x, y, w, h, 6, 6);
	}
}
