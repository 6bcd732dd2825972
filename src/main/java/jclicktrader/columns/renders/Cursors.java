package jclicktrader.columns.renders;

import java.awt.Cursor;

/**
 * The cursors of the trading cells.
 */
public final class Cursors {
	/** Over a cell that a click acts on. */
	public static final Cursor CLICKABLE = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

	private Cursors() {
	}
}
