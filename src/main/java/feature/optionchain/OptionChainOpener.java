package feature.optionchain;

import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Article;
import jclient.ContractRequest;
import jclient.ParentWindowSource;
import jclient.RequestSource;

import jfix.ConidExchangePair;
import jfix.SecType;

import elrelin.TickerInputListener;
import elrelin.TickerList;

import belvalio.UnderlyingPairs;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

/**
 * Opens a new option chain window for the show option chain action, named after the action, if
 * option chains are still permitted when it runs: the underlying's symbol is asked for and looked
 * up as a stock, and the window opens with a chain content about it.
 */
class OptionChainOpener implements Runnable, TickerInputListener {

	/** The window type of the option chain windows. */
	static final String WINDOW_TYPE = "Option Chain";

	private final ShowOptionChainAction action;

	private String symbol;

	OptionChainOpener(ShowOptionChainAction action) {
		this.action = action;
	}

	/** Asks for the underlying's symbol; an empty answer opens nothing. */
	@Override
	public void run() {
		if (!ShowOptionChainAction.isOptionChainAvailable()) {
			return;
		}
		String typed = JOptionPane.showInputDialog(getOwnerWindow(), "Underlying symbol", action.getLabel(),
				JOptionPane.QUESTION_MESSAGE);
		if (typed == null || typed.trim().length() == 0) {
			return;
		}
		symbol = typed.trim().toUpperCase(java.util.Locale.ROOT);
		AppContext.getInstance().requestDerivatives(null, new ContractRequest(symbol, null, SecType.STK, 0), this, null);
	}

	@Override
	public Window getOwnerWindow() {
		return AppContext.getInstance().getWindowManager().getMainHost();
	}

	/** The stock the lookup found: the chain opens for the first one; none found is told. */
	@Override
	public void apply(ParentWindowSource source, final TickerList tickers, RequestSource requestSource) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (tickers == null || tickers.isEmpty()) {
					JOptionPane.showMessageDialog(getOwnerWindow(), "No stock " + symbol);
					return;
				}
				open(AppContext.getInstance().getArticles().fromSecDef(tickers.get(0)));
			}
		});
	}

	/** Opens an option chain window about the underlying. */
	void open(Article underlying) {
		OptionChainContent content = new OptionChainContent();
		UnderlyingPairs pairs = new UnderlyingPairs();
		pairs.add(new ConidExchangePair(underlying.getConid(), underlying.getExchange()));
		content.setUnderlyingPairs(pairs);
		WindowsSettings settings = new WindowsSettings();
		WindowConfiguration window = settings.addWindow(WINDOW_TYPE, action.getLabel());
		window.setRestore(true);
		// At the chain's default size, wide enough for the filter above the chain.
		Window main = getOwnerWindow();
		window.setInitialBounds(new Rectangle(main.getX() + 40, main.getY() + 60, OptionChainBase.DEFAULT_SIZE.width,
				OptionChainBase.DEFAULT_SIZE.height));
		window.setContent(content);
		AppContext.getInstance().getWindowManager().open(settings);
	}
}
