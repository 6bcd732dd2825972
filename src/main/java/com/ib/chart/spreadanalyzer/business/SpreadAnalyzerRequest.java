package com.ib.chart.spreadanalyzer.business;

import com.ib.chart.spreadanalyzer.EcHierarchy;
import com.ib.jolt.ref.time.Expiry;

import jclient.Article;

import sollerex.BasicPositionIf;

/**
 * Each object of this class is created to hold all input parameters needed for risk aggregation of
 * position, risk aggregation of expiry and other spread specific fields.
 * 
 *
 */
public class SpreadAnalyzerRequest extends SpreadAnalyzerBase {

	/**
	 * Public copy constructor
	 * 
	 * @param base
	 */
	public SpreadAnalyzerRequest( final SpreadAnalyzerBase base) {
		// Copies through the base copy constructor, so priceRange and limit are not carried over.
		super( base);
	}

	/**
	 * @param ec - the underlying atomic article
	 * @param position - the position of the request
	 * @param expiry - expiry date matching one of the options expiries
	 * @param domainRangePriceChangePercentage - domain range percentage change from ec market price
	 * @param spreadDefinition - as the name reads
	 * @param underlyingEC - underlying of the aggregation contract
	 * @param aggregationUnderlyingEC what the option leg is to be aggregated to
	 */
	public SpreadAnalyzerRequest( final Article ec, final BasicPositionIf position, final Expiry expiry, final double domainRangePriceChangePercentage, final EcHierarchy spreadDefinition, final Article underlyingEC, final Article aggregationUnderlyingEC) {
		// The underlying is set before the aggregation underlying. The aggregation setter compares
		// against underlyingEC, so it must see the new value.
		super( ec, position, domainRangePriceChangePercentage);
		setExpiry( expiry);
		setSpreadDefinition( spreadDefinition);
		setUnderlyingEC( underlyingEC);
		setAggregationUnderlyingEC( aggregationUnderlyingEC);
	}

	/**
	 * Adds nothing to the base rule. A request can therefore equal a response holding the same
	 * fields.
	 */
	@Override
	public boolean equals( final Object obj) {
		return super.equals( obj);
	}
}
