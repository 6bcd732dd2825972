package feature.spreadanalyzer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import elrelin.TickerInputListener;
import elrelin.TickerList;

import feature.spreadanalyzer.gui.SpreadAnalyzerBase;

import jclient.AppContext;
import jclient.Article;
import jclient.ContractRequest;
import jclient.MainFrameWindowType;
import jclient.ParentWindowSource;
import jclient.RequestSource;

import jfix.SecType;

import trader.common.tag.ChainTags;
import trader.tab.TabPage;

/**
 * The window type of the spread analyzer windows: the slots their configurations are kept in. It
 * also opens an analyzer window from the main window for a stock whose symbol is asked for.
 */
public final class SpreadAnalyzerWindows implements TickerInputListener {

	private static final MainFrameWindowType WINDOW_TYPE = new MainFrameWindowType();

	private final Component anchor;
	private final String symbol;
	private final boolean dualExpiry;

	private SpreadAnalyzerWindows(Component anchor, String symbol, boolean dualExpiry) {
		this.anchor = anchor;
		this.symbol = symbol;
		this.dualExpiry = dualExpiry;
	}

	public static MainFrameWindowType getWindowType() {
		return WINDOW_TYPE;
	}

	/** Asks for the symbol and looks it up as a stock; an empty answer opens nothing. */
	public static void open(Component anchor, boolean dualExpiry) {
		String typed = JOptionPane.showInputDialog(anchor, "Symbol");
		if (typed == null || typed.trim().length() == 0) {
			return;
		}
		String symbol = typed.trim().toUpperCase(java.util.Locale.ROOT);
		AppContext.getInstance().requestDerivatives(null, new ContractRequest(symbol, null, SecType.STK, 0),
				new SpreadAnalyzerWindows(anchor, symbol, dualExpiry), null);
	}

	@Override
	public Window getOwnerWindow() {
		return anchor == null ? null : SwingUtilities.getWindowAncestor(anchor);
	}

	/** The stock that the lookup found: the analyzer opens for the first one, on the event thread. */
	@Override
	public void apply(ParentWindowSource source, final TickerList tickers, RequestSource requestSource) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				open(tickers);
			}
		});
	}

	private void open(TickerList tickers) {
		if (tickers == null || tickers.isEmpty()) {
			JOptionPane.showMessageDialog(anchor, "No stock " + symbol);
			return;
		}
		Article stock = AppContext.getInstance().getArticles().fromSecDef(tickers.get(0));
		SpreadAnalyzerContent content = dualExpiry ? dualExpiryContent(stock) : multiContent(stock);
		TabPage page = new TabPage(AppContext.getInstance(), content.getTitle(), ChainTags.SPREAD_ANALYZER.getKey());
		page.setWindowConfiguration(new WindowConfiguration(ChainTags.SPREAD_ANALYZER.getKey(), content.getTitle()));
		content.load(page);
		page.setSize(720, 520);
		page.setLocationRelativeTo(getOwnerWindow());
		page.setVisible(true);
	}

	/** One position of the stock at the default expiries, as the performance window draws it. */
	static SpreadAnalyzerDualExpiryContent dualExpiryContent(Article stock) {
		SpreadAnalyzerDualExpiryContent content = new SpreadAnalyzerDualExpiryContent();
		content.setTitle(ChainTags.SPREAD_ANALYZER_TITLE.getText() + " " + stock.getSymbol());
		content.addContract(stock, Color.WHITE, 100, true);
		content.applyDefaults(feature.spreadanalyzer.SpreadAnalyzerBase.getDefaultSettings());
		content.applySettings(feature.spreadanalyzer.SpreadAnalyzerBase.getSettings(stock));
		content.initialize();
		return content;
	}

	/** The stock as the selected series, to the default far expiry. */
	static SpreadAnalyzerContentMulti multiContent(Article stock) {
		SpreadAnalyzerContentMulti content = new SpreadAnalyzerContentMulti();
		content.setTitle(ChainTags.SPREAD_ANALYZER_TITLE.getText() + " " + stock.getSymbol());
		content.setFarExpiry(SpreadAnalyzerUtil.getDefaultExpiry());
		content.addSeries(stock, Color.WHITE, 1, true);
		return content;
	}

	/** Shows the content's analyzer in the page. */
	static void show(TabPage page, SpreadAnalyzerContent content) {
		WindowGroup group = page.getWindowGroup() == null ? WindowGroup.GROUP_NONE : page.getWindowGroup();
		if (content instanceof SpreadAnalyzerDualExpiryContent) {
			page.setContent(SpreadAnalyzerBase.createDualExpiryAnalyzer((SpreadAnalyzerDualExpiryContent) content, group).getContainer());
		} else {
			page.setContent(SpreadAnalyzerBase.createMultiAnalyzer((SpreadAnalyzerContentMulti) content, group).getContainer());
		}
	}
}
