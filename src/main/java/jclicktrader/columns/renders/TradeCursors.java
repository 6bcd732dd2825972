package jclicktrader.columns.renders;

import java.awt.Cursor;

/**
 * The mouse cursors of the click-to-trade cells: over a bid or ask that a click trades at once or
 * turns into an order, and over a cell while a side is selected.
 */
public final class TradeCursors {
	public static final Cursor BID_TRADE = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	public static final Cursor ASK_TRADE = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	public static final Cursor BID_ORDER = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
	public static final Cursor ASK_ORDER = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
	public static final Cursor BUY_SELECTED = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	public static final Cursor SELL_SELECTED = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

	private TradeCursors() {
	}
}
