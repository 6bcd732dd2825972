package veldaren.plaf;

import javax.swing.Icon;

/**
 * The icons of the look and feel, by number.
 */
public final class PlafResources {

	/** The expander of a panel that unfolds: an arrow pointing down. */
	public static final int EXPANDER = 5;

	private PlafResources() {
	}

	/** The icon of the number; null for a number that has none. */
	public static Icon get(int id) {
		return id == EXPANDER ? IconFactory.createIcon(9) : null;
	}
}
