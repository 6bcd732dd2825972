/*
 * A currency holding that counts as a position only when its amount also stays within the
 * context's base valuation for the currency plus 10, rounded up.
 */
package portfolio.model;

import portfolio.PortfolioContext;

class ThresholdHolding extends CurrencyHolding {
	private PortfolioContext portfolioContext;

	public ThresholdHolding(PortfolioContext portfolioContext, String cur) {
		super( cur);
		this.portfolioContext = portfolioContext;
	}
	
	@Override
	public boolean hasPosition() {
		return super.hasPosition() && isBelowThreshold();
	}
	
	private boolean isBelowThreshold() {
		// allow a margin of 10 above the base value
		return amount <= Math.ceil( getBaseValue() + 10);
	}

	private double getBaseValue() {
		return portfolioContext.getValuation().forCurrency( currency).getValue( PortfolioContext.DEFAULT_TYPE, true);
	}
}
