/*
 * Binds a popup menu to one component at a time. attach first detaches any earlier component, then
 * adds a mouse listener and maps each given key to an action that opens the menu; destroy removes
 * those same bindings, using the stored owner and keys.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import obtator.trader.common.traverse.TraverseKeys;

/**
 * A popup menu attached to a component: it opens on the popup trigger of the mouse and on the
 * given keys, until it is destroyed.
 */
public class ContextMenu extends JPopupMenu {

	private static final long serialVersionUID = 1L;
	private static final String SHOW_KEY = "ContextMenu.show";

	private JComponent owner;
	/**
	 * Kept so destroy can remove exactly the key bindings attach added.
	 */
	private TraverseKeys keys;

	private final MouseAdapter mouse = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			maybeShow(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			maybeShow(e);
		}

		private void maybeShow(MouseEvent e) {
			if (e.isPopupTrigger()) {
				show(e.getComponent(), e.getX(), e.getY());
			}
		}
	};

	public void attach(JComponent component, TraverseKeys openKeys) {
		// Detaching first keeps an earlier component from still opening this menu.
		destroy();
		owner = component;
		keys = openKeys;
		component.addMouseListener(mouse);
		for (KeyStroke key : openKeys.getKeys()) {
			// WHEN_FOCUSED: the keys open the menu only while the component has the focus.
			component.getInputMap(JComponent.WHEN_FOCUSED).put(key, SHOW_KEY);
		}
		component.getActionMap().put(SHOW_KEY, new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				// A key has no pointer position, so the menu opens under the owner's bottom-left
				// corner.
				show(owner, 0, owner.getHeight());
			}
		});
	}

	/** Detaches the menu from its component. */
	public void destroy() {
		// A menu with no owner has nothing to remove, so a second destroy does nothing.
		if (owner == null) {
			return;
		}
		setVisible(false);
		owner.removeMouseListener(mouse);
		for (KeyStroke key : keys.getKeys()) {
			owner.getInputMap(JComponent.WHEN_FOCUSED).remove(key);
		}
		owner.getActionMap().remove(SHOW_KEY);
		owner = null;
	}
}
