/*
 * Scales the width of each non-null ticker column, then each non-null order column of a layout, by
 * the font scale's width factor, then marks the layout changed.
 */
package feature.font;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.OrderColumns;
import jcolumn.TickerColumns;

import jtable.layout.LayoutAction;

import jutils.FontScale;

/**
 * <p>Works incrementally to scale columns</p>
 *
 */
public class ColumnFontScaler implements LayoutAction {

	private final FontScale fontScale;

	public ColumnFontScaler(FontScale s) {
		fontScale = s;
	}

	@Override
	public void apply(Layout layout) {
		TickerColumns masterColumns = layout.getTickerColumns();
		OrderColumns legendColumns = layout.getOrderColumns();

		for (int i = 0; i < masterColumns.size(); ++i) {
			scaleColumn(masterColumns.getColumn(i));
		}

		for (int i = 0; i < legendColumns.size(); ++i) {
			scaleColumn(legendColumns.getColumn(i));
		}

		layout.setChanged(true);
	}

	private void scaleColumn(Column c) {
		if (c == null) {
			return;
		}

		// The current width is set from the new preferred width, so a factor of 1.2 turns a
		// preferred width of 100 into 120 for both.
		c.setPreferredWidth(c.getPreferredWidth() * fontScale.getWidthScale());
		c.setWidth(c.getPreferredWidth());

	}

}
