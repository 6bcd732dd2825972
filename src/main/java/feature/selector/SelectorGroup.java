package feature.selector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

/**
 * The menus that show the selection items of one owner; destroying the group empties them.
 */
public class SelectorGroup {
	private final boolean popup;
	private final List<JComponent> menus = new CopyOnWriteArrayList<JComponent>();

	public SelectorGroup(boolean popup) {
		this.popup = popup;
	}

	public boolean isPopup() {
		return popup;
	}

	public void add(JComponent menu) {
		menus.add(menu);
	}

	public void destroy() {
		for (JComponent menu : menus) {
			menu.removeAll();
		}
		menus.clear();
	}
}
