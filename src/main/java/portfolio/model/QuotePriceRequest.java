/*
 * Price request for one position line. A success hands the price and line to
 * PortfolioModel.priceReceived, a failure removes the request and reports priceFailed, and neither
 * path calls checkDone here.
 */
package portfolio.model;

import app.AccountPosition;

import jclient.Article;

class QuotePriceRequest extends PriceRequest {
	final PortfolioModel model;
	final AccountPosition line;

	QuotePriceRequest(PortfolioModel model, Article a, AccountPosition line) {
		super( a);
		this.model = model;
		this.line = line;
		PortfolioModel.log( model, "Request Price for %s", new Object[] { PortfolioModel.describe( getQuote())});
	}

	@Override
	protected void onPriceFailure( Article quote) {
		PortfolioModel.log( model, "Request Price onFailure for %s", new Object[] { PortfolioModel.describe( quote)});
		PortfolioModel.getPendingPriceRequests( model).remove( this);
		PortfolioModel.priceFailed( model, quote);
	}

	@Override
	protected void onPriceSuccess( Article quote, double input) {
		PortfolioModel.log( model, "Request Price onSuccess for %s %s %s", 
				new Object[] {
				PortfolioModel.describe( quote), 
				input, 
				quote.getMarketRecord().getMark() 
				});
		boolean done = PortfolioModel.getPendingPriceRequests( model).remove( this);

		// A request that is no longer pending does not apply its price.
		if (!done)
			return;
			
		PortfolioModel.priceReceived( model, line, input);
	}

}
