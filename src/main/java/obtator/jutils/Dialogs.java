/*
 * Shows modal Swing option-pane boxes, either information or error, with no title; each call
 * blocks the calling thread until the user closes the box.
 */
package obtator.jutils;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Modal message boxes of the client.
 */
public final class Dialogs {
	private Dialogs() {
	}

	public static void showMessage(Component owner, String message) {
		JOptionPane.showMessageDialog(owner, message, null, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showError(Component owner, String message) {
		JOptionPane.showMessageDialog(owner, message, null, JOptionPane.ERROR_MESSAGE);
	}
}
