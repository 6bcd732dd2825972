/*
 * Builds the Account menu. Each item is a menu action whose onAction opens or runs one account
 * tool, and the items show in the order they are added here.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import app.RiskNavImporter;
import jalrotor.portfolio.PortfolioTab;
import app.SessionContext;

import ia.portfolio.PortfolioUtil;

import jclient.AccountSharesWindow;
import jclient.AppContext;
import jclient.action.UiAction;

import portfolio.PortfolioHost;

import trader.action.MenuAction;
import trader.rebalance.portfolio.RebalanceWindow;

/**
 * The Account menu.
 */
public class AccountMenu extends UiAction {

	public AccountMenu() {
		super("Account");
		// Each click makes and shows a new account shares window, with a fresh session context.
		add(new MenuAction(AccountSharesWindow.WINDOW_TITLE) { public void onAction(ActionEvent e) { new AccountSharesWindow(null, 0, new SessionContext(), null, "").setVisible(true); } });
		// Portfolio, Option Exercise, Rebalance and Model Balance each call a static open on the
		// class of their window.
		add(new MenuAction("Portfolio") { public void onAction(ActionEvent e) { PortfolioHost.open(); } });
		add(new MenuAction("Option Exercise") { public void onAction(ActionEvent e) { PortfolioTab.open(); } });
		add(new MenuAction("Rebalance") { public void onAction(ActionEvent e) { RebalanceWindow.open(); } });
		add(new MenuAction("Model Balance") { public void onAction(ActionEvent e) { feature.models.checkbalance.ModelBalanceWindow.open(); } });
		// This item and the two after it hand the main frame to the tool they call.
		add(new MenuAction("Market Data Permission") { public void onAction(ActionEvent e) { feature.permission.PermissionManager.checkTyped(AppContext.getMainFrame()); } });
		add(new MenuAction("What-If Portfolio") { public void onAction(ActionEvent e) { PortfolioUtil.chooseWhatif(AppContext.getMainFrame()); } });
		add(new MenuAction("Import Basket to Risk Navigator") { public void onAction(ActionEvent e) { RiskNavImporter.chooseBasket(AppContext.getMainFrame()); } });
	}
}
