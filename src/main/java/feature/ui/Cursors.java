package feature.ui;

import java.awt.Cursor;

/**
 * The mouse cursors of the client's components.
 */
public final class Cursors {
	/** Over a component that acts on a click. */
	public static final Cursor CLICKABLE = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

	private Cursors() {
	}
}
