/*
 * Builds quote matrix tabs and pages and, on construction, registers itself as the main frame page
 * manager's quote matrix factory. Each builder wraps a watchlist content in a new
 * QuoteMatrixWindowContext, takes its page and attaches it to a tab with configure panel, font
 * section, title bar setup, close listener and focus policy as that builder needs. createWindow is
 * the full path: it also records the first showing, which requests default tickers, and launches a
 * watchlist sidecar. Builders that fetch the default or market statistics watchlist mark its
 * content non-persistent first.
 */
package trader.quotematrix;

import feature.configure.ConfigureSheet;
import feature.configure.plugins.custom.panel.ConfigurePanels;
import feature.configure.plugins.custom.section.ConfigureSection;
import feature.configure.plugins.generic.PluginNames;
import feature.font.FontSection;
import feature.marketstatistics.MarketStatisticsContent;
import feature.marketstatistics.MarketStatisticsDataMgr;
import feature.watchlist.Watchlist;
import feature.watchlist.WatchlistManager;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionEvent;

import belvalio.BladeTabsConfiguration;
import belvalio.BladeTabsType;
import belvalio.UpgradeHistory;

import veldaren.plaf.blade.BladeTabsHelper;
import veldaren.sidecar.SidecarType;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.ChartUtils;

import scanner.sidecar.ScannerSidecarContext;
import scanner.sidecar.ScannerTabContent;
import scanner.sidecar.SidecarScannerContent;

import trader.common.WindowLayout;
import trader.common.factory.TabWindowFactory;
import trader.common.tag.ChainTags;
import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * 创建Quote Matrix Window
 */
public class QuoteMatrixWindowFactory extends TabWindowFactory implements QuoteMatrixPageFactory {

	public static final String TITLE = "Quote Matrix Window";
	public static final int SIZE_HINT = 18;

	public QuoteMatrixWindowFactory() {
		super(new WindowLayout(1));
		// The contents of the main window build their pages through this factory.
		AppContext.getMainFrame().getPageManager().setQuoteMatrixFactory(this);
	}

	public void openForComponent(Component sender) {
		SelectionEvent selection = SelectionEvent.from(sender);
		TabPage tab = createWindow(selection);
		tab.setTarget(selection.getTarget());
	}

	/** 刷新 */
	static void refreshAll() {
		ConfigurePanels.load();
		ConfigureSheet sheet = AppContext.getInstance().getConfigureManager().getSheet();
		// Configure panels are reloaded even when the sheet is disposed; only the tree refresh is
		// skipped.
		if (sheet.isDisposed()) {
			return;
		}
		sheet = AppContext.getInstance().getConfigureManager().getSheet();
		sheet.getTree().refresh();
	}

	/** 判断 Watchlist列表中是否包含 */
	public static boolean isWatchlistPresent(String name) {
		return WatchlistManager.getInstance().getStore().find(name) != null;
	}

	/**
	 * 创建实时行情Quote Matrix
	 * 
	 * @param selection 选择器参数
	 * @return 新建的Tab
	 */
	public TabPage createWindow(SelectionEvent selection) {
		// findWatchlist also sets this content non-persistent.
		Watchlist watchlist = findWatchlist();
		QuoteMatrixContent content = watchlist.getContent();
		// 构建实时行情Page
		QuoteMatrixWindowContext context = new QuoteMatrixWindowContext(content, Context.QUOTE_MATRIX_PAGE);
		QuoteMatrixPage page = context.getPage();
		TabPage tab = createTab(page, selection);
		tab.registerTab(tab);
		tab.addConfigurePanel(ConfigurePanels.create(page), ChainTags.CONFIGURE.text());
		// Needs the built page: on the first showing it requests default tickers for this page.
		registerHistory(page);
		configureWindow(tab);
		applyFocusPolicy(tab, page);

		// The launcher gets this factory, the context and the watchlist, and attaches a watchlist
		// sidecar to this tab and page.
		WatchlistSidecarLauncher sidecar = new WatchlistSidecarLauncher(this, context, watchlist);
		sidecar.launch(SidecarType.WATCHLIST, tab, page);
		return tab;
	}

	/** 创建实时行情Quote Matrix */
	public QuoteMatrixPage createPage(TabPage tab, QuoteMatrixContent content) {
		// The context itself is not kept, and unlike createWindow no first-showing history or
		// sidecar is handled here.
		QuoteMatrixPage page = new QuoteMatrixWindowContext(content, Context.QUOTE_MATRIX_PAGE).getPage();
		BladeTabsHelper.apply(tab.getTabsContainer(), new BladeTabsConfiguration(BladeTabsType.MONITOR));

		tab.setToolbar(page.getToolbar());
		tab.addConfigurePanel(ConfigurePanels.create(page), ChainTags.CONFIGURE.text());
		tab.setFontSection(new FontSection("Watchlist", ChainTags.WATCHLIST.text(), "Windows"));
		tab.setContent(page);
		// Layout is refreshed once toolbar, panels and content are set, before the window is
		// configured.
		tab.refreshLayout();
		configureWindow(tab);
		applyFocusPolicy(tab, page);
		return page;
	}

	/** Quote Matrix for market statistics */
	public QuoteMatrixPage createMarketStatisticsPage(TabPage tab, MarketStatisticsContent content) {
		// Like createPage but with the market statistics context and without configure panel or
		// font section.
		QuoteMatrixPage page = new QuoteMatrixWindowContext(content, Context.MKT_STATISTICS_WATCHLIST).getPage();
		BladeTabsHelper.apply(tab.getTabsContainer(), new BladeTabsConfiguration(BladeTabsType.MONITOR));

		tab.setToolbar(page.getToolbar());
		tab.setContent(page);
		tab.refreshLayout();
		configureWindow(tab);
		applyFocusPolicy(tab, page);
		return page;
	}

	@Override
	public WindowLayout getLayout() {
		// Comes from the window manager, not from the layout passed to the superclass constructor.
		return this.getApp().getWindowManager().getLayout();
	}

	@Override
	public String getTitle() {
		return TITLE;
	}

	@Override
	public void setActive(boolean selected) {
		// nothing
	}

	/** 创建Quote Matrix Tab */
	private TabPage createTab(TabContent tabState, SelectionEvent selection) {
		// 创建Tab
		TabPage tab = this.getApp().getWindowManager().openTab(this.getApp().getWindowManager().getMainHost(), TITLE, tabState,
				new QuoteMatrixTabCallback(this, selection, tabState), null);
		// The callback is bound to the same selection and tab content, so focus moves to that
		// content once the tab is ready.
		tab.setTabsType(BladeTabsType.MONITOR);
		// 显示属性
		tab.setDetachable(false);
		return tab;
	}

	/** 创建Scanner Sidecar */
	private void createSidecar(SidecarScannerContent contentType, SelectionEvent selectionEvent) {
		// Builds a scanner page, opens it in a quote matrix tab targeted at the selection, adds
		// scanner configure and font sections, then launches the mosaic scanner sidecar on it.
		ScannerSidecarContext scanner = new ScannerSidecarContext(contentType, WintabColorSchemaStyle.IBIS_BLACK, false);
		ScannerTabContent tabContent = scanner.getPage();
		// 创建Tab容器
		TabPage tab = createTab(tabContent, selectionEvent);
		tab.setTarget(selectionEvent.getTarget());
		String tabTitle = PluginNames.SCANNER;
		tab.addConfigurePanel(new ConfigureSection(tabTitle, "", ChainTags.SCANNER.text()), ChainTags.CONFIGURE.text());
		tab.setFontSection(new FontSection(tabTitle, "", ChainTags.SCANNER.text()));
		// MosaicScanner容器
		MosaicScannerLauncher sidecar = new MosaicScannerLauncher(this, scanner);
		sidecar.launch(SidecarType.MOSAIC_SCANNER, tab, tabContent);
	}

	/** 添加Scanner Sidecar */
	public void openScanner(SelectionEvent selection) {
		createSidecar(SidecarScannerContent.DEFAULT, selection);
	}

	/** 设置焦点遍历策略 */
	private static void applyFocusPolicy(TabPage mainTab, QuoteMatrixPage page) {
		// Provider mode lets the tab apply this policy to its children without becoming a focus
		// cycle root.
		mainTab.setFocusTraversalPolicy(new QuoteMatrixFocusPolicy(page));
		mainTab.setFocusTraversalPolicyProvider(true);
	}

	/** 配置窗口 */
	private static void configureWindow(TabPage mainTab) {
		// Every builder that configures a window thereby also triggers refreshAll.
		mainTab.getTitleBar().configure(true, false);
		mainTab.addWindowListener(new WindowCloseListener());
		mainTab.registerTab(mainTab);
		refreshAll();
	}

	/** 首次运行Quote Matrix时记录到history，并请求默认合约 */
	private void registerHistory(QuoteMatrixPage page) {
		UpgradeHistory history = getApp().getConfiguration().getUpgradeHistory();
		// The flag is set before the request, so later calls return here and ask for default
		// tickers no more.
		if (history.isQuoteMatrixShown()) {
			return;
		}
		history = getApp().getConfiguration().getUpgradeHistory();
		history.setQuoteMatrixShown(true);
		getApp().getScannerManager().getDefaultTickers().request(new DefaultTickersListener(this, page));
	}

	/** 创建实时行情Quote Matrix */
	public QuoteMatrixPage attachPage(TabPage mainTab) {
		// Builds the page only: the given tab gets configure and font sections but no toolbar,
		// content, window configuration or focus policy.
		QuoteMatrixContent content = findWatchlist().getContent();
		QuoteMatrixPage page = new QuoteMatrixWindowContext(content, Context.QUOTE_MATRIX_PAGE).getPage();
		mainTab.addConfigurePanel(ConfigurePanels.create(page), ChainTags.CONFIGURE.text());
		mainTab.setFontSection(new FontSection("Watchlist", ChainTags.WATCHLIST.text(), "Windows"));
		return page;
	}

	/** 获取Watchlist */
	private Watchlist findWatchlist() {
		Watchlist watchlist = WatchlistManager.getInstance().getDefaultWatchlist();
		watchlist.getContent().setPersistent(false);
		return watchlist;
	}

	/** 创建Market Statistics的Quote Matrix */
	public QuoteMatrixPage openMarketStatistics() {
		Watchlist watchlist = WatchlistManager.getInstance().getMarketStatisticsWatchlist();
		watchlist.getContent().setPersistent(false);
		// Create Quote Matrix
		QuoteMatrixWindowContext context = new QuoteMatrixWindowContext(watchlist.getContent(),
				Context.MKT_STATISTICS_WATCHLIST);
		QuoteMatrixPage page = context.getPage();
		// 查询+订阅
		try {
			// The data manager is looked up by name from the app services; any exception from
			// lookup, cast or subscribe is logged and the page is returned anyway.
			MarketStatisticsDataMgr dataMgr = (MarketStatisticsDataMgr) getApp().getServices().get("MarketStatisticsDataMgr");
			dataMgr.subscribe(page, watchlist.getContent());
		} catch (Exception ex) {
			ChartUtils.logError(ex);
		}
		return page;
	}

}
