package jutils;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * A window that holds a panel detached from its main window. While the containers are inactive
 * (for example behind a fatal error box) the open ones are hidden.
 */
public class DetachableContainer extends JDialog {

	/** Turning the containers off hides every open one. */
	public static void setActive(boolean value) {
		if (!value) {
			for (Window w : Window.getWindows()) {
				if (w instanceof DetachableContainer) {
					w.setVisible(false);
				}
			}
		}
	}
}
