package veldaren;

import java.awt.Cursor;

import javax.swing.JComponent;

/**
 * Helpers for the small controls of a toolbar.
 */
public final class ComponentUtils {

	private ComponentUtils() {
	}

	/**
	 * Makes the control a clickable part of the toolbar row: it is centred in the row and shows
	 * the hand cursor.
	 */
	public static void attach(JComponent component) {
		component.setAlignmentY(JComponent.CENTER_ALIGNMENT);
		component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
}
