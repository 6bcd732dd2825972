package jutils;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * A message the user must close before the program goes on.
 */
public final class MessageBox {
	/** The type of a fatal error box. */
	public static final int ERROR = 1;
	/** The type of a warning. */
	public static final int WARNING = 2;

	private MessageBox() {
	}

	/** type {@link #ERROR} or {@link #WARNING} shows that icon; any other type a plain message. */
	public static void showModal(Component owner, String message, int type) {
		JOptionPane.showMessageDialog(owner, message, null, icon(type));
	}

	/** The same message, but the program goes on while it shows. */
	public static void show(Component owner, String message, int type) {
		JDialog dialog = new JOptionPane(message, icon(type)).createDialog(owner, null);
		dialog.setModal(false);
		dialog.setVisible(true);
	}

	private static int icon(int type) {
		return type == ERROR ? JOptionPane.ERROR_MESSAGE : type == WARNING ? JOptionPane.WARNING_MESSAGE : JOptionPane.PLAIN_MESSAGE;
	}
}
