/*
 * Runs when one ordering of a currency pair can't be found: it logs an error and raises the
 * lookup's failure count. Outside test mode, only the second failure, when both orderings have
 * failed, tells the waiting listeners that the pair can't be looked up. The list is then emptied,
 * so no listener is told twice.
 */
package portfolio.model;

import java.util.Iterator;

import jutils.ChartUtils;

class PairLookupFailureTask implements Runnable {
	final CurrencyPairLookup owner;
	final String pairName;

	PairLookupFailureTask( CurrencyPairLookup lookup, String targetCurrency) {
		owner = lookup;
		pairName = targetCurrency;
	}

	@Override
	public void run() {
		boolean checkBits = InvestmentModel.testMode;
		ChartUtils.error( "can't lookup currency pair for " + pairName );
		CurrencyPairLookup o = owner;
		if (!checkBits) {
			if (CurrencyPairLookup.incrementReadyCount( o) != 2)
				return;
			else
				o = owner;
		}
		Iterator<QuoteListener> iterator = CurrencyPairLookup.getListeners( o).iterator();
		while (iterator.hasNext()) {
			iterator.next().onLookupFailed( CurrencyPairLookup.getPairName( owner));
			if (!checkBits)
				continue;
			else
				break;
		}
		CurrencyPairLookup.getListeners( owner).clear();
	}
}
