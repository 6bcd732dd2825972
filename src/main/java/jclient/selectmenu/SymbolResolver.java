package jclient.selectmenu;

import elrelin.TickerEntry;
import elrelin.TickerInputListener;
import elrelin.TickerList;
import jclient.AppContext;
import jclient.Article;
import trader.common.data.ArticleCallback;

/**
 * Resolves a typed symbol to its contract through the article lookup; the listener gets it as a
 * ticker list, or the failure task runs when there is none.
 */
public final class SymbolResolver {

	private SymbolResolver() {
	}

	/** A symbol of two currencies with a point between (EUR.USD) is a currency pair, any other a stock. */
	public static void resolve(String symbol, String exchange, final TickerInputListener listener, final Runnable onFailure) {
		String secType = symbol.matches("[A-Z]{3}\\.[A-Z]{3}") ? "CASH" : "STK";
		AppContext.getInstance().getArticleLookup().requestArticle(symbol, secType, new ArticleCallback() {
			@Override
			public void onArticle(Article contract) {
				TickerEntry entry = new TickerEntry();
				entry.setConid(contract.getConid());
				TickerList list = new TickerList();
				list.add(entry);
				listener.apply(null, list, null);
			}

			@Override
			public void onError(String reason) {
				onFailure.run();
			}
		});
	}
}
