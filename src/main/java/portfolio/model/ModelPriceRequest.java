/*
 * Price request that reports to a PortfolioModel. A success stores the quote by contract id, a
 * failure only leaves the pending requests, and both paths call checkDone.
 */
package portfolio.model;

import jclient.Article;

class ModelPriceRequest extends PriceRequest {
	final PortfolioModel model;

	ModelPriceRequest(PortfolioModel model, Article a) {
		super( a);
		this.model = model;
		PortfolioModel.log( model, "Request Price for %s", new Object[] { PortfolioModel.describe( getQuote())});
	}

	@Override
	protected void onPriceFailure( Article quote) {
		PortfolioModel.getPendingPriceRequests( model).remove( this);
		PortfolioModel.log( model, "Request Price Failed for %s", new Object[] { PortfolioModel.describe( getQuote())});
		model.checkDone();
	}

	@Override
	protected void onPriceSuccess( Article quote, double input) {
		// Only the call that actually removes this request stores the quote, so a success arriving
		// after removal changes nothing but still triggers checkDone.
		boolean done = PortfolioModel.getPendingPriceRequests( model).remove( this);
		if (done) {
			PortfolioModel.log( model, "Request Price Success for %s %s %s %s", 
					new Object[] {
					PortfolioModel.describe( getQuote()), 
					getQuote().getMarketRecord().getMark(), 
					quote.getMarketRecord().getSnapshot().getPrice(), 
					input });
			PortfolioModel.getContracts( model).put( quote.getConid(), quote);
		}
		model.checkDone();
	}

}
