/*
 * Listens for an underlying's price as of the option's close. On success it passes the stock and
 * option to OptionPriceFetcher.storeContract. On failure it logs both contracts' names and conids
 * with the timeout flag. Either way it runs onComplete so the surrounding completion chain
 * advances.
 */
package com.ib.chart.spreadanalyzer;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerManager;

import jclient.ConfigurablePriceListener;
import jclient.record.TickData;
import jclient.Article;

import jutils.ChartUtils;

class UnderlyingAsOfCloseListener
implements ConfigurablePriceListener
{
	final OptionPriceFetcher owner;
	final Article stock;
	final Article option;
	final SpreadAnalyzerManager business;
	final Runnable onComplete;

	UnderlyingAsOfCloseListener(OptionPriceFetcher owner, Article stock, Article option, SpreadAnalyzerManager business, Runnable onComplete)
	{
		this.owner = owner;
		this.stock = stock;
		this.option = option;
		this.business = business;
		this.onComplete = onComplete;
	}

	/**
	 * Declares that stale prices are acceptable to this listener. How the price source acts on
	 * this is decided outside this class.
	 */
	@Override public boolean acceptsStale()
	{
		return true;
	}

	/**
	 * Declares that empty prices are acceptable to this listener as well.
	 */
	@Override public boolean acceptsEmpty()
	{
		return true;
	}

	@Override public void onSuccess(double price, TickData data)
	{
		// Stores the pair before completing, so whatever onComplete triggers already sees the
		// stored contract.
		OptionPriceFetcher.storeContract(this.owner, this.stock, this.option, this.business);
		this.onComplete.run();
	}

	@Override public void onFailed(boolean isTimedOut)
	{
		ChartUtils.log("Error: ECFetcher.fetchUnderlyingDataAsOfOptionClose: no UND_PRICE_AS_OF_OPT_CLOSE for conid=" + this.option.getConid() + " option=" + this.option.getDisplayName() + "; stock=" + this.stock.getDisplayName() + " stockConid=" + this.stock.getConid() + " timeout="
				+ isTimedOut);
		// Runs on failure as well, so a missing close price does not stall the completion chain.
		this.onComplete.run();
	}
}
