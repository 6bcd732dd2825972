/*
 * Resolves the quote for one position's currency. When the ticker matches, it adds its fixed
 * amount to the model's per-contract amounts and to cash, adds the contract and leaves the pending
 * lookups. Every reply ends in checkDone.
 */
package portfolio.model;

import app.AccountPosition;

import jclient.Article;

import jutils.ChartUtils;

class CashPositionLookup implements QuoteListener {
	final AccountPosition line;
	final double amount;
	final PortfolioModel model;

	CashPositionLookup(PortfolioModel model, AccountPosition line, double amount) {
		this.model = model;
		this.line = line;
		this.amount = amount;
	}

	@Override
	public void onQuote(String tkr, Article quote) {
		PortfolioModel.log( model, " found %s %s %s", new Object[] { tkr, line.getCurrency(), System.identityHashCode( this)});
		if (ChartUtils.isSame( line.getCurrency(), tkr)) {
			Integer conId = quote.getConid();
			// An existing 200 for this conid plus an amount of 30 stores 230.
			if (PortfolioModel.getAmounts( model).containsKey( conId))
				PortfolioModel.getAmounts( model).put( conId, amount + (Double)PortfolioModel.getAmounts( model).get( quote.getConid()) );
			else
				PortfolioModel.getAmounts( model).put( conId, amount);
			// The log shows the cash as it was before adjustCash adds the amount.
			PortfolioModel.log( model, "Cash adjust %s %s", new Object[] { PortfolioModel.getCash( model), amount});
			PortfolioModel.adjustCash( model, amount);
			PortfolioModel.addContract( model, quote);
			PortfolioModel.getPendingLookups( model).remove( this);
		}
		model.checkDone();
	}

	@Override
	public void onLookupFailed(String tkr) {
		if (ChartUtils.isSame( tkr, line.getCurrency())) {
			ChartUtils.print( " failed to lookup crrency pair for " + tkr);
			PortfolioModel.getPendingLookups( model).remove( this);
		}
		model.checkDone();
	}

	@Override
	public String toString() {
		return "MV" + System.identityHashCode(this);
	}
}
