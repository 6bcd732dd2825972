package qmor.ap;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The content of a popup window that belongs to a window: the extended panel of an order ticket.
 * locate finds the popup of the window that holds a component.
 */
public class PopupLocator extends JPanel {

	public PopupLocator() {
		super(new BorderLayout());
	}

	/** The popup content of the window that holds the component, or null while that window has no popup open. */
	public static PopupLocator locate(Component component) {
		Window owner = component == null ? null : SwingUtilities.getWindowAncestor(component);
		if (owner == null) {
			return null;
		}
		for (Window popup : owner.getOwnedWindows()) {
			if (popup.isShowing()) {
				PopupLocator found = find(popup);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static PopupLocator find(Component c) {
		if (c instanceof PopupLocator) {
			return (PopupLocator) c;
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				PopupLocator found = find(child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
