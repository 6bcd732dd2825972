/*
 * Wraps a component in a border layout and registers a PopupMouseAdapter on it, passing this panel
 * twice, as event source and as popup host. The popup menu starts null; setPopupMenu installs one
 * with a PopupBorderlessUI bound to this panel, and getHostedMenu then hands it out.
 */
package portfolio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import talrenex.ActionPopupMenu;
import talrenex.EventSource;

/**
 * Panel around a component that shows a borderless context menu of the given actions on the
 * component's popup trigger.
 */
@SuppressWarnings("serial")
class ContextMenuPanel extends JPanel implements EventSource, PopupMenuHost {
	private final Component target;
	private final List<? extends Action> menuModel;
	/**
	 * Null until setPopupMenu runs, so getHostedMenu returns null before then.
	 */
	private ActionPopupMenu popupMenu;

	ContextMenuPanel(Component target, List<? extends Action> menuModel) {
		super(new BorderLayout());
		this.target = target;
		this.menuModel = menuModel;
		add(target, BorderLayout.CENTER);
		target.addMouseListener(new PopupMouseAdapter(this, this));
	}

	/** A press on the component gives it the focus. */
	public void dispatch(AWTEvent event) {
		// Only presses move the focus; every other event is ignored.
		if (event.getID() == java.awt.event.MouseEvent.MOUSE_PRESSED) {
			target.requestFocusInWindow();
		}
	}

	public JPopupMenu getHostedMenu() {
		return popupMenu;
	}

	static ActionPopupMenu getPopupMenu(ContextMenuPanel panel) {
		return panel.popupMenu;
	}

	static void setPopupMenu(ContextMenuPanel panel, ActionPopupMenu menu) {
		// The UI is set before the menu is stored, so the menu already carries the borderless UI
		// whenever getHostedMenu can return it.
		menu.setUI(new PopupBorderlessUI(panel));
		panel.popupMenu = menu;
	}

	static Component getTargetComponent(ContextMenuPanel panel) {
		return panel.target;
	}

	static List<? extends Action> getMenuModel(ContextMenuPanel panel) {
		return panel.menuModel;
	}
}
