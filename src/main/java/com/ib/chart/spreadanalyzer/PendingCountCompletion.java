/*
 * Completion gate that shares an AtomicInteger with other callbacks. Outside test mode, only the
 * call that brings the count to zero runs onComplete.
 */
package com.ib.chart.spreadanalyzer;

import java.util.concurrent.atomic.AtomicInteger;

class PendingCountCompletion
implements Runnable
{
	final OptionPriceFetcher owner;
	final AtomicInteger pending;
	final Runnable onComplete;

	PendingCountCompletion(OptionPriceFetcher owner, AtomicInteger pending, Runnable onComplete)
	{
		this.owner = owner;
		this.pending = pending;
		this.onComplete = onComplete;
	}

	@Override public void run()
	{
		Runnable next = this.onComplete;
		if (!OptionPriceFetcher.testMode) {
			// With the counter starting at 3, the first two calls return here and the third runs
			// onComplete once, even when the calls come from different threads.
			if (this.pending.decrementAndGet() != 0)
				return;
			next = this.onComplete;
		}
		next.run();
	}
}
