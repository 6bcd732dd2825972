package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.lineup.ShowDailyLineupAction;
import feature.optionchain.ShowOptionChainAction;
import feature.volatilitylab.ui.ShowVolatilityLabAction;
import feature.watchlist.WatchlistManager;

import jclient.AppContext;
import jclient.action.UiAction;

import pelbetec.selection.SelectionEvent;

import talrenex.TradeWindow;

import trader.action.MenuAction;
import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;
import trader.common.tag.Tags;
import trader.quotedetails.QuoteDetailsWindow;
import trader.quotematrix.QuoteMatrixLayoutMgr;
import trader.quotematrix.QuoteMatrixWindowFactory;

/**
 * The View menu: the windows of the trading and market data (see {@link TradingFileMenu} for how
 * an item is added).
 */
public class ViewMenu extends UiAction {

	public ViewMenu() {
		super("View");
		add(new ShowOptionChainAction());
		add(new ShowVolatilityLabAction());
		add(new MenuAction(ChainTags.VOLATILITY_LAB_WINDOW) { public void onAction(ActionEvent e) { AppContext.getInstance().getVolatilityLab().getFeature().open(true); } });
		add(new ShowDailyLineupAction(Tags.DAILY_LINEUP));
		QuoteMatrixLayoutMgr layouts = new QuoteMatrixLayoutMgr();
		layouts.init(AppContext.getInstance());
		AppContext.getMainFrame().getLayoutSupport().setLayoutManager(layouts);
		AppContext.getInstance().getServiceRegistry().register("WatchlistMgr", new WatchlistManager());
		add(new MenuAction(ChainTags.QUOTE_MATRIX) { public void onAction(ActionEvent e) { new QuoteMatrixWindowFactory().openForComponent(AppContext.getMainFrame()); } });
		add(new MenuAction("Quote details") { public void onAction(ActionEvent e) { QuoteDetailsWindow.open(); } });
		addSeparator();
		add(new MenuAction(ChainTags.ORDERS) { public void onAction(ActionEvent e) { AppContext.getInstance().getWindowManager().getActivityMonitors().openOrdersMonitor(); } });
		add(new MenuAction(ChainTags.TRADES) { public void onAction(ActionEvent e) { AppContext.getInstance().getWindowManager().getActivityMonitors().openMonitor(ActivityMonitorContentType.TRADES, SelectionEvent.NONE); } });
		add(new MenuAction(new ChainTag("Trade_window")) { public void onAction(ActionEvent e) { TradeWindow.open(); } });
		add(new MenuAction(ChainTags.ORDERS_TAB) { public void onAction(ActionEvent e) { AppContext.getInstance().getTabManager().openOrdersTab(); } });
		add(new MenuAction("Audit Trail") { public void onAction(ActionEvent e) { AppContext.getInstance().getWindowManager().showAuditTrail(); } });
	}
}
