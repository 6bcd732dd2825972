package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import app.SessionContext;

import jclient.AccountSharesWindow;
import jclient.action.UiAction;

import portfolio.PortfolioHost;

import trader.action.MenuAction;

/**
 * The Account menu.
 */
public class AccountMenu extends UiAction {

	public AccountMenu() {
		super("Account");
		add(new MenuAction(AccountSharesWindow.WINDOW_TITLE) { public void onAction(ActionEvent e) { new AccountSharesWindow(null, 0, new SessionContext(), null, "").setVisible(true); } });
		add(new MenuAction("Portfolio") { public void onAction(ActionEvent e) { PortfolioHost.open(); } });
	}
}
