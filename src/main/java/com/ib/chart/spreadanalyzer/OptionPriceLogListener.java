/*
 * Price listener that only logs. On success it logs the price type, conid and the option quote's
 * bid and ask. On failure it logs the conid and timeout flag. It changes no state.
 */
package com.ib.chart.spreadanalyzer;

import jclient.PriceType;
import jclient.record.TickData;
import jclient.record.OptionQuoteRecord;
import jclient.Article;
import jclient.PriceListener;

import jutils.ChartUtils;

final class OptionPriceLogListener
implements PriceListener
{
	final Article option;
	final PriceType priceType;

	OptionPriceLogListener(Article option, PriceType priceType)
	{
		this.option = option;
		this.priceType = priceType;
	}

	@Override public void onSuccess(double price, TickData data)
	{
		OptionQuoteRecord quote = this.option.getQuotes().getOptionQuote();
		// Outside test mode a side the quote lacks is logged as Double.MAX_VALUE, the same
		// "missing" value SpreadQuote uses, rather than whatever getBid or getAsk would return.
		double bid = !OptionPriceFetcher.testMode ? (!quote.hasBid() ? Double.MAX_VALUE : quote.getBid()) : quote.getBid();
		double ask = !OptionPriceFetcher.testMode ? (!quote.hasAsk() ? Double.MAX_VALUE : quote.getAsk()) : quote.getAsk();
		ChartUtils.log(this.priceType.name() + ": SUCCESS conid=" + this.option.getConid() + "; bid=" + bid + " ask=" + ask);
	}

	@Override public void onFailed(boolean isTimedOut)
	{
		ChartUtils.log(this.priceType.name() + ": FAILED conid=" + this.option.getConid() + " timedOut=" + isTimedOut);
	}
}
