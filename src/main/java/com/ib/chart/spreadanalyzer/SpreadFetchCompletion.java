/*
 * Completion step run once per finished price request for a set of conids. Outside test mode, only
 * the last decrement continues, and onComplete is run directly or passed on to exactly one
 * follow-up step.
 */
package com.ib.chart.spreadanalyzer;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerManager;

import jclient.Article;

class SpreadFetchCompletion
implements Runnable
{
	final OptionPriceFetcher owner;
	final AtomicInteger pending;
	final Set conids;
	final SpreadAnalyzerManager business;
	final Runnable onComplete;

	SpreadFetchCompletion(OptionPriceFetcher owner, AtomicInteger pending, Set conids, SpreadAnalyzerManager business, Runnable delayedComplete)
	{
		this.owner = owner;
		this.pending = pending;
		this.conids = conids;
		this.business = business;
		this.onComplete = delayedComplete;
	}

	@Override public void run()
	{
		// The decrement happens before the test-mode check, so every call consumes one pending
		// slot.
		int remaining = this.pending.decrementAndGet();
		if (!OptionPriceFetcher.testMode && remaining != 0)
			return;
		if (OptionPriceFetcher.testMode ? remaining != 0 : !OptionPriceFetcher.pricesReady(this.conids))
		{
			// An option without a live price waits for its delayed price. onComplete is handed on
			// here, so it is not run again below.
			OptionPriceFetcher.waitForDelayedPrices(this.owner, this.conids, this.business, this.onComplete);
			if(!OptionPriceFetcher.testMode)
				return;
		}
		// Picks an article that has a price and one that is available. Both lookups are made
		// before either is checked.
		Article firstPriced = OptionPriceFetcher.firstPriced(this.conids);
		Article firstAvailable = OptionPriceFetcher.firstAvailable(this.conids);
		boolean missing = Article.isNullOrEmpty(firstPriced);
		if (!OptionPriceFetcher.testMode)
		{
			// With no priced article there is nothing to fetch an underlying price for, so the
			// chain ends here.
			if (missing)
			{
				this.onComplete.run();
				return;
			}
			missing = Article.isNullOrEmpty(firstAvailable);
		}
		if (!missing)
		{
			// requestUnderlyingPrice takes over onComplete, so the return below keeps it from
			// running twice. If no article is available, control falls through and completes
			// directly.
			OptionPriceFetcher.requestUnderlyingPrice(this.owner, firstPriced, firstAvailable, this.business, this.onComplete);
			if(!OptionPriceFetcher.testMode)
				return;
		}
		this.onComplete.run();
	}
}
