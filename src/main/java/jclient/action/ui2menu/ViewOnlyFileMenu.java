package jclient.action.ui2menu;

import jclient.action.UiAction;

/**
 * The File menu of the view-only main window.
 */
public class ViewOnlyFileMenu extends UiAction {

	public ViewOnlyFileMenu() {
		super("File");
		add(MainWindowItems.RESTORE_LAYOUT);
		add(MainWindowItems.RELOAD_SETTINGS);
		addSeparator();
		add(MainWindowItems.EXIT);
	}
}
