package trader.common;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import feature.selector.ItemFilter;

import jtoolbar.ToolbarItem;

/**
 * The menus that show the tool bar's items: the items the user hid are left out, and each item
 * is named as the tool bar names it.
 */
public class ToolbarMenus {
	private static final ToolbarMenus CLIENT = new ToolbarMenus();

	/** What the user set for the menus. */
	public static class Settings {
		private final ItemFilter hiddenItems = new ItemFilter();

		public ItemFilter getHiddenItems() {
			return hiddenItems;
		}
	}

	/** The items of the menus and their names. */
	public static class Model {
		private final Namer namer = new Namer();

		public Namer getNamer() {
			return namer;
		}
	}

	/** The name of an item: a tool bar item's own name, else its text. */
	public static class Namer {
		public String nameOf(Object item) {
			return item instanceof ToolbarItem ? ((ToolbarItem) item).getName() : String.valueOf(item);
		}
	}

	private final Settings settings = new Settings();
	private final Model model = new Model();

	/** The menus of the client. */
	public static ToolbarMenus getClient() {
		return CLIENT;
	}

	public Settings getSettings() {
		return settings;
	}

	public static Model modelOf(ToolbarMenus menus) {
		return menus.model;
	}

	/** Gives the item the key of its tool bar shortcut; a key code of 0 leaves it without one. */
	public static void setAccelerator(JMenuItem item, int keyCode, int modifiers) {
		if (keyCode != 0) {
			item.setAccelerator(KeyStroke.getKeyStroke(keyCode, modifiers));
		}
	}
}
