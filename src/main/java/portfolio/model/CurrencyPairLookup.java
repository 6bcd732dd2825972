/*
 * Looks up a quote for a currency against the account's base currency, trying both orders of the
 * pair at once. Listeners added before any result wait in a list. A found quote is kept in the
 * account field. Each failed lookup raises readyCount, so after two failures the pair counts as
 * unavailable. Static helpers let the result and failure tasks read and change this state.
 */
package portfolio.model;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import jclient.ParentWindowSource;
import jclient.RequestSource;
import jclient.Article;
import jclient.selectmenu.MenuActionFactory;

import elrelin.TickerInputListener;
import elrelin.TickerList;

class CurrencyPairLookup implements TickerInputListener {
	private final String pairName;
	private Article account;
	private final List<QuoteListener> listeners = new ArrayList<>();
	private int readyCount;

	public CurrencyPairLookup( String targetCurrency) {
		pairName = targetCurrency;
		String baseCurrency = PortfolioModel.getAccount().getBaseCurrency();
		// For target EUR and base USD this requests EUR.USD and then USD.EUR, each with its own
		// failure task.
		lookupPair( targetCurrency + '.' + baseCurrency);
		lookupPair( baseCurrency + '.' + targetCurrency);
	}

	public QuoteListener addListener(QuoteListener listener) {
		boolean testBit = InvestmentModel.testMode;
		// A readyCount of 2 means both orderings failed, so outside test mode a late listener is
		// told at once instead of being queued.
		if (!testBit && readyCount == 2) {
			listener.onLookupFailed( pairName );
			return listener;
		}

		{
			// A quote already found is delivered straight away, and the listener is not kept.
			if (!testBit && account != null) {
				listener.onQuote( pairName, account );
				return listener;
			}
		}

		listeners.add( listener);
		return listener;
	}
	
	@Override
	public Window getOwnerWindow() {
		return null;
	}

	@Override
	public void apply( ParentWindowSource someSource, TickerList definitions, RequestSource service) {
		// Results are not handled here; they go to a PairLoadedTask posted on the client.
		PortfolioModel.getClient().post( new PairLoadedTask(this, definitions));
	}
	
	private void lookupPair( final String symbol) {
		MenuActionFactory.create( symbol, null, this, 
			new PairLookupFailureTask(this, symbol) );
	}

	static int incrementReadyCount( CurrencyPairLookup lookup) {
		return ++lookup.readyCount;
	}

	static List getListeners( CurrencyPairLookup lookup) {
		return lookup.listeners;
	}

	static String getPairName( CurrencyPairLookup lookup) {
		return lookup.pairName;
	}

	static Article setAccount( CurrencyPairLookup lookup, Article account) {
		lookup.account = account;
		return account;
	}

	static Article getAccount( CurrencyPairLookup lookup) {
		return lookup.account;
	}
}
