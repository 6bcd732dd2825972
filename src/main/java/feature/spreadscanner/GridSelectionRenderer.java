package feature.spreadscanner;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.UIManager;

import jtable.basic.SelectionRenderer;

/**
 * Paints the selection of a grid as lines: its left and right sides sideWidth thick, its top and
 * bottom edgeWidth thick. A table split in two passes 0 for the part whose sides the other draws.
 */
public class GridSelectionRenderer implements SelectionRenderer {

	private final int sideWidth;
	private final int edgeWidth;

	public GridSelectionRenderer(int sideWidth, int edgeWidth) {
		this.sideWidth = sideWidth;
		this.edgeWidth = edgeWidth;
	}

	@Override
	public void paintSelection(Graphics2D g, Rectangle r) {
		g.setColor(UIManager.getColor("Table.selectionBackground"));
		g.fillRect(r.x, r.y, r.width, edgeWidth);
		g.fillRect(r.x, r.y + r.height - edgeWidth, r.width, edgeWidth);
		g.fillRect(r.x, r.y, sideWidth, r.height);
		g.fillRect(r.x + r.width - sideWidth, r.y, sideWidth, r.height);
	}
}
