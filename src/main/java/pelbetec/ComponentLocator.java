package pelbetec;

import java.awt.Component;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Finds the component that an action was really invoked on.
 */
public final class ComponentLocator {

	private ComponentLocator() {
	}

	/**
	 * For a component in a popup menu, the component the popup was opened on; any other component
	 * is its own target.
	 */
	public static Component findTarget(Component c) {
		JPopupMenu popup = c instanceof JPopupMenu ? (JPopupMenu) c
				: (JPopupMenu) SwingUtilities.getAncestorOfClass(JPopupMenu.class, c);
		return popup != null ? popup.getInvoker() : c;
	}
}
