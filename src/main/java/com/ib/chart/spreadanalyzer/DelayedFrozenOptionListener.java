/*
 * Listens for one option's delayed frozen price. On success it hands the owner, option and manager
 * to OptionPriceFetcher.clearQuote. On failure it logs the conid, display name and timeout flag.
 * Either way it then runs onComplete.
 */
package com.ib.chart.spreadanalyzer;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerManager;

import jclient.record.TickData;
import jclient.Article;
import jclient.PriceListener;

import jutils.ChartUtils;

class DelayedFrozenOptionListener
implements PriceListener
{
	final OptionPriceFetcher owner;
	final Article option;
	final SpreadAnalyzerManager business;
	final Runnable onComplete;

	DelayedFrozenOptionListener(OptionPriceFetcher owner, Article option, SpreadAnalyzerManager business, Runnable onComplete)
	{
		this.owner = owner;
		this.option = option;
		this.business = business;
		this.onComplete = onComplete;
	}

	@Override public void onSuccess(double price, TickData data)
	{
		OptionPriceFetcher.clearQuote(this.owner, this.option, this.business);
		// onComplete runs on both paths, so a counter or chain waiting on this request is not left
		// hanging after a failure.
		this.onComplete.run();
	}

	@Override public void onFailed(boolean isTimedOut)
	{
		ChartUtils.log("Error: ECFetcher.fetchDelayedFrozenOptionData: no DELAYED_OPT_PRICE_AS_OF_OPT_CLOSE for conid=" + this.option.getConid() + " option=" + this.option.getDisplayName() + " timeout=" + isTimedOut);
		this.onComplete.run();
	}
}
