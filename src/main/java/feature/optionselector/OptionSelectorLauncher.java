package feature.optionselector;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import feature.derivatives.OptionKey;

import jclient.AppContext;
import jclient.Article;
import jclient.ContractRequest;
import jclient.ParentWindowSource;
import jclient.RequestSource;
import jclient.selectmenu.SelectMenu;

import jfix.ParamEntry;
import jfix.SecType;

import elrelin.TickerInputListener;
import elrelin.TickerList;

import jutils.ChartUtils;

/**
 * Opens the option selector from the main window, as the select menu's option selector item does
 * for a ticker entry: the underlying's symbol is asked for and looked up as a stock, and the
 * selector opens under the component for its options. The option chosen in the selector is shown.
 */
public final class OptionSelectorLauncher implements TickerInputListener {
	private final Component anchor;
	private final String symbol;

	private OptionSelectorLauncher(Component anchor, String symbol) {
		this.anchor = anchor;
		this.symbol = symbol;
	}

	/** Opens it under the menu whose item sent the event. */
	public static void open(ActionEvent e) {
		Component source = (Component) e.getSource();
		Component parent = source.getParent();
		open(parent instanceof JPopupMenu ? ((JPopupMenu) parent).getInvoker() : source);
	}

	/** Asks for the symbol and looks it up; an empty answer opens nothing. */
	public static void open(Component anchor) {
		String symbol = JOptionPane.showInputDialog(anchor, "Underlying symbol");
		if (ChartUtils.isEmpty(symbol) || symbol.trim().length() == 0) {
			return;
		}
		openFor(anchor, symbol.trim().toUpperCase(java.util.Locale.ROOT));
	}

	/** Looks the symbol up as a stock; the selector opens when it is found. */
	static void openFor(Component anchor, String symbol) {
		AppContext.getInstance().requestDerivatives(null, new ContractRequest(symbol, null, SecType.STK, 0),
				new OptionSelectorLauncher(anchor, symbol), null);
	}

	@Override
	public Window getOwnerWindow() {
		return SwingUtilities.getWindowAncestor(anchor);
	}

	/** The stock that the lookup found: the selector opens for the first one. */
	@Override
	public void apply(ParentWindowSource source, TickerList tickers, RequestSource requestSource) {
		if (tickers == null || tickers.isEmpty()) {
			JOptionPane.showMessageDialog(anchor, "No stock " + symbol);
			return;
		}
		Article underlying = AppContext.getInstance().getArticles().fromSecDef(tickers.get(0));
		OptionKey key = OptionKey.intern(0, symbol, SecType.STK, "");
		new OptionSelectorTab(underlying, key, new ParamEntry(symbol))
				.openFromSelectMenu(new SelectMenu(anchor, anchor, new ChosenOption(anchor), null));
	}

	/** Shows the option chosen in the selector. */
	static final class ChosenOption implements TickerInputListener {
		private final Component anchor;

		ChosenOption(Component anchor) {
			this.anchor = anchor;
		}

		@Override
		public Window getOwnerWindow() {
			return SwingUtilities.getWindowAncestor(anchor);
		}

		@Override
		public void apply(ParentWindowSource source, TickerList tickers, RequestSource requestSource) {
			if (tickers != null && !tickers.isEmpty()) {
				JOptionPane.showMessageDialog(anchor, "Chosen option: " + tickers.get(0).getDescription());
			}
		}
	}
}
