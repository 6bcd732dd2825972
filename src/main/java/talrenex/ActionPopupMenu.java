package talrenex;

import java.awt.Component;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/** A popup menu built from a list of actions (null for a separator); refresh rebuilds it from the list. */
@SuppressWarnings("serial")
public class ActionPopupMenu extends JPopupMenu {
	private final List<? extends Action> actions;

	public ActionPopupMenu(Component invoker, List<? extends Action> actions) {
		this.actions = actions;
		setInvoker(invoker);
		refresh();
	}

	public void refresh() {
		removeAll();
		for (Action action : actions) {
			if (action == null) {
				addSeparator();
			} else {
				JMenuItem item = new JMenuItem(action);
				item.setEnabled(action.isEnabled());
				add(item);
			}
		}
	}
}
