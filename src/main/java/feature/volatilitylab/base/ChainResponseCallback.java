/*
 * Receives the security-definition reply for one option-chain request made by
 * OptionChainRequester. It logs the chain's symbol together with the reply size, then hands the
 * TickerList to the caller's Callback.
 */
package feature.volatilitylab.base;

import jalrotor.models.Callback;

import jclient.Article;

import elrelin.TickerList;

import jcomb.SecDefCallback;

import jutils.ChartUtils;

class ChainResponseCallback implements SecDefCallback {
	final OptionChainRequester parent;
	final Article chain;
	final Callback consumer;

	ChainResponseCallback(OptionChainRequester parent, Article chain, Callback consumer) {
		this.parent = parent;
		this.chain = chain;
		this.consumer = consumer;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSecDefChanged(TickerList items) {
		// Logs the symbol and the number of items.
		ChartUtils.log("handle option chain " + chain.symbol() + " size " + items.size());
		// The Callback gets the same list object the reply carried; nothing is filtered or copied
		// here.
		consumer.execute(items);
	}

}
