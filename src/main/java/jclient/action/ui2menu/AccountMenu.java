package jclient.action.ui2menu;

import jclient.action.UiAction;

/**
 * The Account menu.
 */
public class AccountMenu extends UiAction {

	public AccountMenu() {
		super("Account");
	}
}
