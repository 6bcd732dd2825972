package trader.quotedetails;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * The overlay of the quote details table: it frames the price groups where the table last drew
 * them, and is redrawn when they move.
 */
public class QuoteDetailsOverlay extends JComponent {
	private final ColumnBoundsTable table;

	public QuoteDetailsOverlay(ColumnBoundsTable table) {
		this.table = table;
		setOpaque(false);
	}

	/** Follows the table's size and draws again. */
	public void refresh() {
		setBounds(0, 0, table.getWidth(), table.getHeight());
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Rectangle[] bounds = table.getPaintedBounds();
		if (bounds == null) {
			return;
		}
		g.setColor(Color.GRAY);
		for (Rectangle r : bounds) {
			if (!r.isEmpty()) {
				g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
			}
		}
	}
}
