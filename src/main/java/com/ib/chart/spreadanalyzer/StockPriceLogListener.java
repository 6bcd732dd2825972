/*
 * Price listener that only logs an underlying's price result. On success it logs the EC quote's
 * bid and ask together with the account's PL price. On failure it logs the conid and timeout flag.
 * It changes no state.
 */
package com.ib.chart.spreadanalyzer;

import jclient.PriceType;
import jclient.record.TickData;
import jclient.record.EcQuoteRecord;
import jclient.Article;
import jclient.PriceListener;

import jutils.ChartUtils;

final class StockPriceLogListener
implements PriceListener
{
	final Article underlying;
	final PriceType priceType;

	StockPriceLogListener(Article underlying, PriceType priceType)
	{
		this.underlying = underlying;
		this.priceType = priceType;
	}

	@Override public void onSuccess(double price, TickData data)
	{
		EcQuoteRecord quote = this.underlying.getQuotes().getEcQuote();
		// Outside test mode a missing side is logged as Double.MAX_VALUE, matching the sentinel
		// SpreadQuote uses.
		double bid = !OptionPriceFetcher.testMode ? (!quote.hasBid() ? Double.MAX_VALUE : quote.getBid()) : quote.getBid();
		double ask = !OptionPriceFetcher.testMode ? (!quote.hasAsk() ? Double.MAX_VALUE : quote.getAsk()) : quote.getAsk();
		// The PL price is read from the account data provider, not from the quote, and is logged
		// as returned, including its own sentinel.
		double plPrice = OptionPriceFetcher.getClient().getAccountData().getPlPriceProvider().getPlPrice(this.underlying);
		ChartUtils.log(this.priceType.name() + ": SUCCESS conid=" + this.underlying.getConid() + "; bid=" + bid + " ask=" + ask + " plPrice=" + plPrice);
	}

	@Override public void onFailed(boolean isTimedOut)
	{
		ChartUtils.log(this.priceType.name() + ": FAILED conid=" + this.underlying.getConid() + " timedOut=" + isTimedOut);
	}
}
