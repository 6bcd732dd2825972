package jclient.action;

/**
 * A menu of the main window's menu bar; the menu bar types list the classes of their menus, in
 * order, and the menus are made from them.
 */
public abstract class UiAction {

	private final String m_title;

	protected UiAction(String title) {
		m_title = title;
	}

	/** The text the menu bar shows for the menu. */
	public String getTitle() {
		return m_title;
	}
}
