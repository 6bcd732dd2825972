package portfolio.model;

import java.util.ArrayList;
import java.util.List;

import elrelin.TickerList;
import jclient.AppContext;
import jclient.Article;

/**
 * Takes the contract that a currency pair lookup found: the pair is known from now on, and the
 * listeners waiting for it get it. A lookup that found nothing counts as a failed direction.
 */
class PairLoadedTask implements Runnable {
	final CurrencyPairLookup owner;
	final TickerList definitions;

	PairLoadedTask(CurrencyPairLookup owner, TickerList definitions) {
		this.owner = owner;
		this.definitions = definitions;
	}

	@Override
	public void run() {
		Article pair = definitions.isEmpty() ? null
				: AppContext.getInstance().getArticles().find(definitions.get(0).getConid());
		if (pair == null) {
			new PairLookupFailureTask(owner, CurrencyPairLookup.getPairName(owner)).run();
			return;
		}
		if (CurrencyPairLookup.getAccount(owner) != null) {
			return;
		}
		CurrencyPairLookup.setAccount(owner, pair);
		List<QuoteListener> listeners = new ArrayList<QuoteListener>(CurrencyPairLookup.getListeners(owner));
		CurrencyPairLookup.getListeners(owner).clear();
		for (QuoteListener listener : listeners) {
			listener.onQuote(CurrencyPairLookup.getPairName(owner), pair);
		}
	}
}
