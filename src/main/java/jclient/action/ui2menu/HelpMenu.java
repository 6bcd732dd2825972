/*
 * Builds the Help menu with a single item, the shared Versions action.
 */
package jclient.action.ui2menu;

import jclient.action.UiAction;

/**
 * The Help menu.
 */
public class HelpMenu extends UiAction {

	public HelpMenu() {
		super("Help");
		add(MainWindowItems.VERSIONS);
	}
}
