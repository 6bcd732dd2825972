/*
 * Receives prices for a one-time request on the aggregation underlying and stores each one into
 * its SpreadAnalyzerResponse. On a timeout it asks the same Market for the mark price instead,
 * passing itself as the listener again.
 */
package com.ib.chart.spreadanalyzer.business;

import java.util.concurrent.atomic.AtomicBoolean;

import jclient.PriceType;
import jclient.BaseListener;
import jclient.Market;
import jclient.MarketRecord;

class UnderlyingPriceListener extends BaseListener {
	/**
	 * Makes the mark-price fallback happen at most once; a later timeout of that second request
	 * changes nothing.
	 */
	private final AtomicBoolean started = new AtomicBoolean();
	final Market subscription;
	final SpreadAnalyzerResponse owner;

	UnderlyingPriceListener( final SpreadAnalyzerResponse owner, final Market priceSource, final Market subscription) {
		super( priceSource);
		this.owner = owner;
		this.subscription = subscription;
	}

	@Override
	public void onPrice( final double price, final MarketRecord changedPeriod) {
		SpreadAnalyzerResponse.setPriceOf( owner, price);
	}

	@Override
	public void onTimeout( final boolean timedOut) {
		// fall back to the mark price, only once
		if ( started.compareAndSet( false, true) )
			subscription.requestPrice( PriceType.MARK_PRICE, 2000, this);
	}
}
