package jclient.action.ui2menu;

import jclient.action.UiAction;

/**
 * The Configure menu.
 */
public class ConfigureMenu extends UiAction {

	public ConfigureMenu() {
		super("Configure");
	}
}
