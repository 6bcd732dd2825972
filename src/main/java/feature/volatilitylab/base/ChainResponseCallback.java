package feature.volatilitylab.base;

import jalrotor.models.Callback;

import jclient.Article;
import jclient.SecDefCallback;

import elrelin.SecDefResponse;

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
	public void process(SecDefResponse secDefResponse) {
		// Logs the symbol and the number of items. The response's item list is read twice.
		ChartUtils.log("handle option chain " + chain.symbol() + " size " + secDefResponse.items().size());
		// This call is unchecked: the consumer must accept the raw item list.
		consumer.execute(secDefResponse.items());
	}

}
