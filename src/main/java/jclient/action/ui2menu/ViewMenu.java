package jclient.action.ui2menu;

import jclient.action.UiAction;

/**
 * The View menu.
 */
public class ViewMenu extends UiAction {

	public ViewMenu() {
		super("View");
	}
}
