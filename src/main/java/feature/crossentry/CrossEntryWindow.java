/*
 * Tab window for the cross-entry ticket that builds a header and a CrossEntryPanel and places them
 * on a tab page. showTab refreshes configuration and lays out the panel. It then places the page
 * if asked, sets the page's header, toolbar and focus listener, and brings it forward with focus.
 * The page is looked up through the tab manager on each call rather than stored. Titles are
 * derived from the loader's order, and several view calls are forwarded to the panel.
 */
package feature.crossentry;

import feature.font.FontType;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowFocusListener;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Order;

import veldaren.contract.HeaderFactory;
import veldaren.plaf.BladeHost;
import veldaren.plaf.PlafPanel;
import veldaren.wintab.WintabHandler;
import veldaren.wintab.WintabTab;

import trader.common.ColorKey;
import trader.common.ColorScheme;
import trader.common.quote.Quote;
import trader.common.tag.ChainTags;
import trader.configuration.data.TraderConfig;
import trader.tab.TabKey;
import trader.tab.TabPage;

public class CrossEntryWindow extends WintabTab {
	/**
	 * Created lazily on the first getDefaultSize call as 450 by 250, then shared by all windows.
	 */
	private static Dimension DEFAULT_SIZE;

	private JComponent header = HeaderFactory.createHeader();
	private CrossEntryPanel monitor;
	private Quote quote;

	CrossEntryPlugin getTicketHost() {
		return (CrossEntryPlugin) getModel();
	}

	private CrossEntryState getView() {
		return getTicketHost().getLoader();
	}

	private final WintabHandler tabListener =
			new WindowTabListener(this);

	@Override
	public WintabHandler getTabHandler() {
		return this.tabListener;
	}

	public CrossEntryWindow(CrossEntryPlugin target) {
		super(target);
		setView(header);
		monitor = new CrossEntryPanel(this,
				target, getTabHandler(),
				FontType.CROSS_ENTRY.font(),
				target.getOptions());
		setView(monitor.getMainComponent());
		attachView(monitor);
	}

	EntryPanel getPanel() {
		return monitor.getEntryPanel();
	}

	@Override
	public FontType getFontType() {
		return FontType.CROSS_ENTRY;
	}

	@Override
	public ColorKey getColorKey() {
		return ColorScheme.CROSS_ENTRY;
	}

	/**
	 * Added to the page in configureTab and removed again in detach.
	 */
	private final WindowFocusListener focusListener =
		new RiskServices(this);

	@Override
	public void setHighlighted(boolean highlighted) {
		monitor.setHighlighted(highlighted);
	}

	@Override
	public String getStyleName() {
		return "Classic";
	}

	@Override
	public boolean isDetachable() {
		return false;
	}

	@Override
	public TraderConfig getTraderConfig() {
		return getClient().getConfigManager().getActiveConfig().getTraderConfig();
	}

	public void showTab(boolean placeTab) {
		onActiveConfigurationDataChanged();

		TabPage tabPage = createTab(placeTab);

		configureTab(tabPage);

		// The accent colour is read from the plugin's wintab window, which need not be this
		// instance.
		tabPage.setAccentColor(
			((CrossEntryWindow) getTicketHost().getWintab())
				.getAccentColor());

		tabPage.setVisible(true);
		tabPage.toFront();
		tabPage.refreshLayout();

		requestViewFocus();

		// The handler focuses the tab only when the page does not already have tab focus.
		if (!tabPage.isTabFocused())
			getTabHandler().focusTab();
	}

	public void configureTab(TabPage tabPage) {
		JPanel bladeHost = new PlafPanel();
		bladeHost.setLayout(new BoxLayout(bladeHost,
				BoxLayout.LINE_AXIS));
		bladeHost.setOpaque(false);

		tabPage.setHeader(header);
		tabPage.setToolbar(bladeHost);

		getTicketHost().getLoader().attachTo(tabPage);

		// If the page has no blade host, the stored quote source is not pushed.
		BladeHost bh = getWindow().getBladeHost();
		if (bh != null)
			bh.setQuote(quote);

		tabPage.addWindowFocusListener(focusListener);
	}

	@Override
	public void openTab() {
		createTab(true);
	}

	private TabPage createTab(boolean placeTab) {
		// Layout is prepared and updated on every call, even when the page is not placed.
		monitor.prepareLayout();
		monitor.updateLayout();

		TabPage t = getWindow();

		if (placeTab) {
			this.placeTab(t);
		}

		return t;
	}

	@Override
	public String getTitle() {
		// A new order shows only the cross-order label; an existing order shows its description, a
		// space, then the label.
		return Order.isNew(getView().getOrder())
				? ChainTags.CROSS_ORDER.getText()
				: getView().getOrder().getDescription() + " " + ChainTags.CROSS_ORDER.getText();
	}

	@Override
	public void detach(TabPage window) {
		super.detach(window);

		window.removeWindowFocusListener(focusListener);
	}

	@Override
	public TabPage getWindow() {
		// Not cached: the page is found by this window's tab content key on every call.
		return getClient().getTabManager()
				.getPages()
				.find(this.getTabContent());
	}

	public void refreshView() {
		monitor.refresh();
	}

	public void setQuote(Quote q) {
		monitor.setQuote(q);
	}

	/**
	 * Only stores the quote for configureTab to hand to the blade host; unlike setQuote, it does
	 * not update the panel.
	 */
	public void setQuoteSource(Quote q) {
		this.quote = q;
	}

	@Override
	public String getShortTitle() {
		return getTitle();
	}

	@Override
	public Color getHeaderBackground() {
		return getHeaderColor();
	}

	@Override
	public Color getAccentColor() {
		return super.getAccentColor();
	}

	@Override
	public String getSubtitle() {
		// Subtitle, display title and short title all resolve to getTitle.
		return getTitle();
	}

	@Override
	public String getDisplayTitle() {
		return getSubtitle();
	}

	public static Dimension getDefaultSize() {
		if (DEFAULT_SIZE == null)
			DEFAULT_SIZE = new Dimension(450, 250);

		return DEFAULT_SIZE;
	}

	public void placeTab(TabPage window) {
		getClient().getTabManager()
				.getPlacement().place(window, getDefaultSize());
	}

	public void hideView() {
		monitor.hideView();
	}

	public boolean isOrderVisible() {
		return monitor.isOrderVisible();
	}

	public boolean isOrderActive() {
		return monitor.isOrderActive();
	}

	/**
	 * These static accessors let the helper classes reach the panel, the client context and the
	 * tab key.
	 */
	static CrossEntryPanel accessMonitor(CrossEntryWindow window) {
		return window.monitor;
	}

	static AppContext accessClient() {
		return getClient();
	}

	static AppContext accessClientContext() {
		return getClient();
	}

	static TabKey accessTabContent(CrossEntryWindow window) {
		return window.getTabContent();
	}
}
