/*
 * Holds the state shared by spread-analysis requests and responses: the analysed article and its
 * underlying and aggregation-underlying articles, the position, the expiries, the spread
 * hierarchy, and display settings such as price range and limit. Article fields are passed through
 * SpreadAnalyzerUtils.attach together with this object. The setters detach a replaced article only
 * in the cases each one checks. Equality is value-based on the article, position, expiry day,
 * percentage and flags, so separately built objects for the same spread compare equal.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.chart.spreadanalyzer.SpreadAnalyzerUtils;
import com.ib.chart.spreadanalyzer.EcHierarchy;
import com.ib.jolt.ref.time.Expiry;

import feature.spreadanalyzer.SpreadAnalyzerContent;

import jclient.Article;
import jclient.ArticleOwner;

import jutils.ChartUtils;
import jutils.ObjectUtils;

import sollerex.BasicPositionIf;

public abstract class SpreadAnalyzerBase implements ArticleOwner, SpreadChannel {
	/** Set by the debug flags: the analysis takes its test branches. */
	public static boolean testMode;

	/**
	 * Attached in both constructors and never replaced, so setUnderlyingEC can compare the new
	 * underlying against it.
	 */
	private final Article ec;
	private Article underlyingEC;
	private Article aggregationUnderlyingEC;
	private EcHierarchy spreadDefinition;
	private final BasicPositionIf position;
	private Expiry expiry;
	private double domainRangePriceChangePercentage = .3;

	/**
	 * Both flags take part in equals and are carried over by the copy constructor.
	 */
	private boolean enabled, valid;
	/**
	 * Neither priceRange nor limit is copied by the copy constructor or compared by equals.
	 */
	private double[] priceRange;
	private int limit = 0;
	private Expiry modelExpiry;

	public Expiry getExpiry() {
		return expiry;
	}

	public BasicPositionIf getPosition() {
		return position;
	}

	public Article getEC() {
		return ec;
	}

	public Article getUnderlyingEC() {
		return underlyingEC;
	}

	public Article getAggregationUnderlyingEC() {
		return aggregationUnderlyingEC;
	}

	public EcHierarchy getHierarchy() {
		return spreadDefinition;
	}

	public double getDomainRangePriceChangePercentage() {
		return domainRangePriceChangePercentage;
	}

	/** The second expiry a dual-expiry analysis values the spread at; null for one expiry. */
	public Expiry getModelExpiry() {
		return modelExpiry;
	}

	public void setModelExpiry( final Expiry modelExpiry) {
		this.modelExpiry = modelExpiry;
	}

	/**
	 * Derived from ec on each call, unlike expiry, which holds only what setExpiry or the copy
	 * constructor stored.
	 */
	public Expiry getEcExpiry() {
		return SpreadAnalyzerUtils.expiryOf( getEC() );
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isValid() {
		return valid;
	}

	public double[] getPriceRange() {
		return priceRange;
	}

	public int getLimit() {
		return limit;
	}

	public void setExpiry( final Expiry expiry) {
		this.expiry = expiry;
	}

	public void setPriceRange( final double[] priceRange) {
		this.priceRange = priceRange;
	}

	public void setEnabled( final boolean enabled) {
		this.enabled = enabled;
	}

	public void setLimit( final int limit) {
		this.limit = limit;
	}

	protected void setUnderlyingEC( final Article underlyingEC) {
		final Article currentUnderlyingEC = this.underlyingEC;
		// Attaching is unconditional; the checks below decide only whether the previous article is
		// detached.
		this.underlyingEC = SpreadAnalyzerUtils.attach( underlyingEC, this);

		// The previous article stays attached when the new one is the same object as it, as ec, or
		// as aggregationUnderlyingEC; otherwise it is detached.
		if ( currentUnderlyingEC == underlyingEC)
			return;

		if ( ec == underlyingEC)
			return;

		if ( aggregationUnderlyingEC == underlyingEC)
			return;

		SpreadAnalyzerUtils.detach( currentUnderlyingEC, this);
	}

	protected void setAggregationUnderlyingEC( final Article aggregationUnderlyingEC) {
		final Article currentAggregationUnderlyingEC = this.aggregationUnderlyingEC;
		this.aggregationUnderlyingEC = SpreadAnalyzerUtils.attach( aggregationUnderlyingEC, this);

		// the previous article is released only when no other field still refers to it
		if ( currentAggregationUnderlyingEC != aggregationUnderlyingEC)
			if ( ec != currentAggregationUnderlyingEC)
				if ( underlyingEC != currentAggregationUnderlyingEC)
					SpreadAnalyzerUtils.detach( currentAggregationUnderlyingEC, this);

		this.aggregationUnderlyingEC = aggregationUnderlyingEC;
	}

	protected void setSpreadDefinition( final EcHierarchy spreadDefinition) {
		this.spreadDefinition = spreadDefinition;
	}

	public void setDomainRangePriceChangePercentage( final double domainRangePriceChangePercentage) {
		this.domainRangePriceChangePercentage = domainRangePriceChangePercentage;
	}

	public void setValid( final boolean valid) {
		this.valid = valid;
	}

	/**
	 * Copy constructor
	 *
	 * @param base
	 */
	public SpreadAnalyzerBase( final SpreadAnalyzerBase base) {
		// ec and underlyingEC are attached for the new object, while aggregationUnderlyingEC,
		// spreadDefinition, position and both expiries are copied as references; priceRange and
		// limit are not copied and start as null and 0.
		this.ec = SpreadAnalyzerUtils.attach( base.ec, this);
		this.underlyingEC = SpreadAnalyzerUtils.attach( base.underlyingEC, this);
		this.aggregationUnderlyingEC = base.aggregationUnderlyingEC;
		this.spreadDefinition = base.spreadDefinition;
		this.position = base.position;
		this.expiry = base.expiry;
		this.modelExpiry = base.modelExpiry;
		this.domainRangePriceChangePercentage = base.getDomainRangePriceChangePercentage();
		this.enabled = base.isEnabled();
		this.valid = base.isValid();
	}

	protected SpreadAnalyzerBase( final Article ec, final BasicPositionIf position, final double domainRangePriceChangePercentage) {
		// Only ec, position and the percentage are set here; subclasses then call the setters for
		// expiry, hierarchy and underlyings.
		this.ec = SpreadAnalyzerUtils.attach( ec, this);
		this.position = position;
		this.domainRangePriceChangePercentage = domainRangePriceChangePercentage;
	}

	@Override
	public int hashCode() {
		// Hashes only ec, position and the expiry as a YYYYMMDD value, or null when unset. equals
		// compares these and more, so the extra fields narrow equality without changing the hash.
		return ChartUtils.hash( new Object[] { ec, position, ( expiry == null) ? ( null) : ( expiry.toYYYYMMDD() ) });
	}

	@Override
	public boolean equals( final Object obj) {
		if ( !(obj instanceof SpreadAnalyzerBase) )
			return false;
		return matches( (SpreadAnalyzerBase) obj);
	}

	private boolean matches( final SpreadAnalyzerBase other) {
		// Articles and positions go through ObjectUtils.equalsOf and expiries through sameDay. The
		// percentage is compared with == on doubles and aggregationUnderlyingEC by reference.
		// underlyingEC, spreadDefinition, modelExpiry, priceRange and limit play no part.
		return ( other != null)
		&& ObjectUtils.equalsOf( Article.class, ec, other.ec)
		&& ObjectUtils.equalsOf( BasicPositionIf.class, position, other.position)
		&& SpreadAnalyzerUtils.sameDay( expiry, other.expiry)
		&& getDomainRangePriceChangePercentage() == other.getDomainRangePriceChangePercentage()
		&& enabled == other.enabled
		&& valid == other.valid
		&& aggregationUnderlyingEC == other.aggregationUnderlyingEC;
	}

	@Override
	public String toString() {
		final StringBuffer b = new StringBuffer();
		// Calls ec.getDescription(), so ec must not be null when this runs.
		ChartUtils.appendField( b, "ec", ec.getDescription() + "@" + ec.hashCode() );
		ChartUtils.appendField( b, "expiry", expiry);
		ChartUtils.appendField( b, "position", position);
		ChartUtils.appendField( b, "domainRangePriceChangePercentage", domainRangePriceChangePercentage);
		// The cast of null to SpreadAnalyzerContent selects which describe overload is called.
		ChartUtils.appendField( b, "aggregationUnderlyingEC", SpreadAnalyzerUtils.describe( (SpreadAnalyzerContent) null, aggregationUnderlyingEC) );
		return b.toString();
	}

	static Article getUnderlyingECOf( final SpreadAnalyzerBase base) {
		// Lets package code, such as SpreadAnalyzerResponse's copy constructor, read the private
		// underlyingEC of another instance.
		return base.underlyingEC;
	}
}
