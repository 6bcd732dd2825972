package jclient.action;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenu;

import pelbetec.HotkeyAction;

/**
 * A menu of the main window's menu bar; the menu bar types list the classes of their menus, in
 * order, and the menus are made from them. A menu class adds its items in its constructor, one
 * line an item, in the order they show (see {@link jclient.action.ui2menu.TradingFileMenu}).
 */
public abstract class UiAction {

	private final String m_title;

	/** The items in order: the actions they run, null for a separator. */
	private final List<Action> m_items = new ArrayList<Action>();

	protected UiAction(String title) {
		m_title = title;
	}

	/** The text the menu bar shows for the menu. */
	public String getTitle() {
		return m_title;
	}

	/** Adds an item that runs the action; the action's name is the item's text. */
	protected void add(Action action) {
		m_items.add(action);
	}

	protected void addSeparator() {
		m_items.add(null);
	}

	public List<Action> getItems() {
		return m_items;
	}

	/** The menu with an item for each action that is not hidden from menus. */
	public JMenu createMenu() {
		JMenu menu = new JMenu(m_title);
		for (Action action : m_items) {
			if (action == null) {
				menu.addSeparator();
			} else if (!(action instanceof HotkeyAction && ((HotkeyAction) action).isHidden())) {
				menu.add(action);
			}
		}
		return menu;
	}
}
