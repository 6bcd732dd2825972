/*
 * Carries the outcome of a spread analysis: the aggregated price scan, the rejected articles with
 * their reasons, and the price of the aggregation underlying. Setting a non-null aggregation
 * underlying starts a one-time price request. Its UnderlyingPriceListener writes the price back
 * through setPriceOf, so the price can arrive after the response is built. Package code fills the
 * scan, rejections and hierarchy through the package-level setters and static helpers.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.chart.spreadanalyzer.EcHierarchy;
import com.ib.jolt.ref.time.Expiry;

import java.util.Collections;
import java.util.Map;

import jclient.PriceType;
import jclient.Market;
import jclient.Article;

import jutils.ChartUtils;

import sollerex.AggregatedPricescanResponseIf.AggregatedPriceScanIf;
import sollerex.BasicPositionIf;

import calvarel.ia.PriceScanIf;

public class SpreadAnalyzerResponse extends SpreadAnalyzerBase {
	private AggregatedPriceScanIf scan;
	private Map<Article, String> rejected;
	/**
	 * Stays 0 until UnderlyingPriceListener delivers a price; nothing here records whether one has
	 * arrived.
	 */
	private double aggregationUnderlyingPrice;

	public double getAggregationUnderlyingPrice() {
		return aggregationUnderlyingPrice;
	}

	private void setRejected( final Map<Article, String> rejected) {
		this.rejected = rejected;
	}

	private void setAggregationUnderlyingPrice( final double aggregationUnderlyingPrice) {
		this.aggregationUnderlyingPrice = aggregationUnderlyingPrice;
	}

	/**
	 * Copy constructor
	 * 
	 * @param base
	 */
	public SpreadAnalyzerResponse( final SpreadAnalyzerBase base) {
		super( base);
		// super(base) already stored base's underlyingEC, so this setter finds the same article
		// and detaches nothing. aggregationUnderlyingEC was copied without this class's override,
		// so a copy starts no price request.
		setUnderlyingEC( SpreadAnalyzerBase.getUnderlyingECOf( base) );
	}

	/**
	 * The hierarchy and underlying come later through setSpreadAndUnderlying.
	 */
	SpreadAnalyzerResponse( final Article ec, final BasicPositionIf position, final Expiry expiry, final AggregatedPriceScanIf scan, final double domainRangePriceChangePercentage) {
		super( ec, position, domainRangePriceChangePercentage);
		setExpiry( expiry);
		setScan( scan);
	}

	@Override
	protected void setAggregationUnderlyingEC( final Article aggregationUnderlyingEC) {
		super.setAggregationUnderlyingEC( aggregationUnderlyingEC);

		// For null, the base setter still runs and may release the previous article; only the
		// price request is skipped.
		if ( aggregationUnderlyingEC == null)
			return;

		// create 1 time request for the underlying price
		final Market subscription = aggregationUnderlyingEC.marketData().getMarket( SpreadAnalyzerRiskNav.getPreference());
		// The listener holds this response and the same Market, so on a timeout it can retry there
		// with the mark price.
		subscription.requestPrice( PriceType.LAST_OR_CLOSE, 2000, new UnderlyingPriceListener( this, subscription, subscription));
	}

	public boolean hasRejected() {
		// False both when no map was set and when the map is empty.
		return ( rejected != null) && ( !rejected.isEmpty());
	}

	public AggregatedPriceScanIf getScan() {
		return scan;
	}

	public Map<Article, String> getRejected() {
		// Callers get a read-only view, or null when no map was set.
		return ( rejected == null) ? ( null) : ( Collections.unmodifiableMap( rejected));
	}

	void setScan( final AggregatedPriceScanIf scan) {
		this.scan = scan;
	}

	void setSpreadAndUnderlying( final EcHierarchy spreadDefinition, final Article underlyingEC) {
		setSpreadDefinition( spreadDefinition);
		setUnderlyingEC( underlyingEC);
	}

	@Override
	public String toString() {
		final StringBuffer b = new StringBuffer( "SpreadAnalyzerResponse[super:" + super.toString() );
		ChartUtils.appendField( b, "rejected", rejected);
		ChartUtils.appendField( b, "aggregationUnderlyingPrice", aggregationUnderlyingPrice);
		ChartUtils.appendField( b, "scan", scan);

		// Prints one entry per PriceScanType; each is null when no scan is set.
		for ( final PriceScanIf.PriceScanType type : PriceScanIf.PriceScanType.values() ) {
			b.append( "\nPriceScan type=" ).append( type);
			ChartUtils.appendField( b, "scan content =", ( scan == null) ? ( null) : ( scan.getScan( type) ));
		}

		b.append( "]");
		return b.toString();
	}

	/**
	 * Takes a raw Map, so the Article-to-String typing is not checked at this call.
	 */
	static void setRejectedOf( final SpreadAnalyzerResponse response, final Map rejected) {
		response.setRejected( rejected);
	}

	static void setPriceOf( final SpreadAnalyzerResponse spreadAnalyzerResponse, final double aggregationUnderlyingPrice) {
		spreadAnalyzerResponse.setAggregationUnderlyingPrice( aggregationUnderlyingPrice);
	}
}
