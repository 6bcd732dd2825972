package jclient.action.ui2menu;

import jclient.action.UiAction;

/**
 * The Tools menu.
 */
public class ToolsMenu extends UiAction {

	public ToolsMenu() {
		super("Tools");
	}
}
