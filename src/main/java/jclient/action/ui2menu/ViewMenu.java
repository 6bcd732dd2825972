/*
 * Builds the View menu once, in its constructor, in three groups divided by separators. The first
 * group holds the market data and analysis windows, the second the order, trade and account
 * monitors, and the third the desktop and the main window. Most items are anonymous MenuActions
 * that call a window's open method through AppContext. Only the last item decides between cases:
 * it brings the existing main window forward, or it falls back to a new MainFrame.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import com.ib.chart.settings.gui.ChartSettingsDialog;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.company.fundamentals.ui.ConsensusWindow;
import feature.company.ratios.RatioWindow;
import feature.desktop.DesktopWindows;
import feature.lineup.ShowDailyLineupAction;
import feature.optionchain.ShowOptionChainAction;
import feature.page.MainFrame;
import feature.rss.newswire.NewswireUtils;
import feature.tape.TapeView;
import feature.volatilitylab.ui.ShowVolatilityLabAction;

import jclient.AppContext;
import jclient.MainWindow;
import jclient.action.UiAction;

import pelbetec.selection.SelectionEvent;

import belvalio.chart.TwsChartSettings;

import talrenex.TradeWindow;

import trader.action.MenuAction;
import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;
import trader.common.tag.Tags;
import trader.quotedetails.QuoteDetailsWindow;
import trader.quotematrix.QuoteMatrixWindowFactory;
import trader.tab.TabPage;
import trader.workspace.predefined.bundle.BundleConstants;

/**
 * The View menu: the windows of the trading and market data (see {@link TradingFileMenu} for how
 * an item is added).
 */
public class ViewMenu extends UiAction {

	public ViewMenu() {
		super("View");
		add(new ShowOptionChainAction());
		add(new ShowVolatilityLabAction());
		// This item is separate from the ShowVolatilityLabAction above it: it opens the lab
		// through the context's volatility lab feature, passing true.
		add(new MenuAction(ChainTags.VOLATILITY_LAB_WINDOW) { public void onAction(ActionEvent e) { AppContext.getInstance().getVolatilityLab().getFeature().open(true); } });
		add(new ShowDailyLineupAction(Tags.DAILY_LINEUP));
		add(new MenuAction(ChainTags.QUOTE_MATRIX) { public void onAction(ActionEvent e) { new QuoteMatrixWindowFactory().openForComponent(AppContext.getMainFrame()); } });
		add(new MenuAction("Quote details") { public void onAction(ActionEvent e) { QuoteDetailsWindow.open(); } });
		add(new MenuAction("Time & Sales") { public void onAction(ActionEvent e) { TapeView.open(); } });
		add(new MenuAction(jbook.DeepBookWindow.WINDOW_TYPE) { public void onAction(ActionEvent e) { jbook.DeepBookWindow.open(); } });
		add(new MenuAction("Fundamentals") { public void onAction(ActionEvent e) { RatioWindow.open(); } });
		add(new MenuAction("Consensus Estimates") { public void onAction(ActionEvent e) { ConsensusWindow.open(); } });
		// Builds a chart settings dialog on the application frame from a new TwsChartSettings and
		// the stored chart configuration, with no selection, then shows its main pane.
		add(new MenuAction(new ChainTag("Chart")) { public void onAction(ActionEvent e) { ChartSettingsDialog.createWithFrame(AppContext.getInstance().getFrame(), new TwsChartSettings(), AppContext.getInstance().getConfiguration().getTraderSettings().getChartConfig(), SelectionEvent.NONE).showMainPane(); } });
		addSeparator();
		// Orders have their own open method on the activity monitors, while trades go through the
		// generic openMonitor with the TRADES content type.
		add(new MenuAction(ChainTags.ORDERS) { public void onAction(ActionEvent e) { AppContext.getInstance().getWindowManager().getActivityMonitors().openOrdersMonitor(); } });
		add(new MenuAction(ChainTags.TRADES) { public void onAction(ActionEvent e) { AppContext.getInstance().getWindowManager().getActivityMonitors().openMonitor(ActivityMonitorContentType.TRADES, SelectionEvent.NONE); } });
		add(new MenuAction(new ChainTag("Trade_window")) { public void onAction(ActionEvent e) { TradeWindow.open(); } });
		add(new MenuAction(ChainTags.ORDERS_TAB) { public void onAction(ActionEvent e) { AppContext.getInstance().getTabManager().openOrdersTab(); } });
		add(new MenuAction(veldaren.DashboardSupport.TITLE) { public void onAction(ActionEvent e) { AppContext.getInstance().getServices().getDashboardSupport().open(); } });
		add(new MenuAction("Audit Trail") { public void onAction(ActionEvent e) { AppContext.getInstance().getWindowManager().showAuditTrail(); } });
		add(new MenuAction("News") { public void onAction(ActionEvent e) { NewswireUtils.openForSymbols(); } });
		addSeparator();
		// Each choice opens another desktop from the mosaic tab bundle, with no selection carried
		// over.
		add(new MenuAction("New Desktop") { public void onAction(ActionEvent e) { DesktopWindows.openDesktop(BundleConstants.MOSAIC_TAB, SelectionEvent.NONE); } });
		add(new MenuAction("Main Window") { public void onAction(ActionEvent e) {
			// the main window of the login is no tab of the workspace: it comes to the front, and MainFrame finds or opens one only without it
			if (AppContext.getMainFrame() != null && AppContext.getMainFrame().isDisplayable()) { AppContext.getMainFrame().toFront(); return; }
			// Reached only when there is no main frame or it is no longer displayable. A new
			// MainFrame selects its default tab, and the main window is shown only when that tab
			// is a MainWindow; any other tab is left as it was selected.
			TabPage t = new MainFrame().selectDefaultTab(); if (t instanceof MainWindow) MainFrame.showMainWindow((MainWindow) t); } });
	}
}
