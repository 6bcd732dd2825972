package jclient;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPopupMenu;
import javax.swing.border.Border;

/**
 * Small helpers for Swing windows and menus.
 */
public final class SwingHelper {

	private SwingHelper() {
	}

	/** The popup that a cascade of submenus hangs from: the one whose invoker is in no popup. */
	public static JPopupMenu getRootPopup(JPopupMenu popup) {
		JPopupMenu root = popup;
		Component invoker = root.getInvoker();
		while (invoker != null && invoker.getParent() instanceof JPopupMenu) {
			root = (JPopupMenu) invoker.getParent();
			invoker = root.getInvoker();
		}
		return root;
	}

	/** Moves, and if need be shrinks, the bounds into the usable area of the screen. */
	public static void fitOnScreen(Rectangle bounds) {
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		bounds.width = Math.min(bounds.width, screen.width);
		bounds.height = Math.min(bounds.height, screen.height);
		bounds.x = Math.max(screen.x, Math.min(bounds.x, screen.x + screen.width - bounds.width));
		bounds.y = Math.max(screen.y, Math.min(bounds.y, screen.y + screen.height - bounds.height));
	}

	/** A titled border with some room inside. */
	public static Border titledBorder(String title) {
		return BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(title), BorderFactory.createEmptyBorder(2, 5, 5, 5));
	}

	/** A small fixed gap between the rows of a vertical layout. */
	public static Component spacer() {
		return Box.createVerticalStrut(5);
	}
}
