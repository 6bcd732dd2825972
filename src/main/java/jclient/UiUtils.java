package jclient;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * Helpers that give components the client's look.
 */
public final class UiUtils {

	private UiUtils() {
	}

	/** Frames the component with a one-pixel line of the colour. */
	public static void decorate(JComponent component, Color color) {
		component.setBorder(BorderFactory.createLineBorder(color));
	}
}
