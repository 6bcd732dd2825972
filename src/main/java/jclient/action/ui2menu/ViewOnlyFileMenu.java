package jclient.action.ui2menu;

import jclient.action.UiAction;

/**
 * The File menu of the view-only main window.
 */
public class ViewOnlyFileMenu extends UiAction {

	public ViewOnlyFileMenu() {
		super("File");
	}
}
