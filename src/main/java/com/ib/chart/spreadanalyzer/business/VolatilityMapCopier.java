/*
 * Completion step of the volatility fetch. It copies the results, keyed by spread quote, into a
 * new HashMap keyed by each quote's contract. It then destroys the cancel flag and passes the map
 * to the callback. Quotes that share a contract collapse to one entry.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.chart.spreadanalyzer.SpreadQuote;

import jalrotor.models.ResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jclient.Article;

import jutils.CancelFlag;

final class VolatilityMapCopier implements Runnable {

	final Map source;
	final CancelFlag handle;
	final ResultCallback callback;

	VolatilityMapCopier(final Map source, final CancelFlag cancellable,
			final ResultCallback callback) {
		this.source = source;
		this.handle = cancellable;
		this.callback = callback;
	}

	@Override
	public void run() {
		boolean skipElse = SpreadAnalyzerBase.testMode;
		final Map<Article, VolatilityResult> forwarding;
		forwarding = new HashMap<Article, VolatilityResult>(
				source.size());
		for (Map.Entry<?, ?> e : (Set<Map.Entry<?, ?>>) source.entrySet()) {
			SpreadQuote quote = (SpreadQuote) e.getKey();
			forwarding.put(quote.getContract(), (VolatilityResult) e.getValue());
			if (skipElse) {
				return;
			}
		}

		// The flag is destroyed before the callback runs, so cancellation is over by the time
		// results are delivered.
		handle.destroy();
		callback.execute(forwarding);
	}
}
