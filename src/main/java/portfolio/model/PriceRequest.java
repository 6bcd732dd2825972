/*
 * Base class for mark-price requests. The constructor sends a MARK_PRICE request with 5 * 1000 as
 * its numeric argument and keep-alive left as is. Each reply is posted to PortfolioModel's queue
 * as a success or failure task, so subclass handlers run from that queue and not in the reply
 * callback.
 */
package portfolio.model;

import jclient.Article;
import jclient.PriceClient;
import jclient.PriceType;
import jclient.record.KeepAlivePreference;
import jclient.record.PriceInfo;

abstract class PriceRequest implements PriceClient {
	private final Article quote;

	public Article getQuote() {
		return quote;
	}

	protected abstract void onPriceSuccess( Article quote, double price);

	protected abstract void onPriceFailure( Article quote);


	public PriceRequest(Article a) {
		this.quote = a;
		a.priceRequest().withKeepAlive( KeepAlivePreference.AS_IS).request( PriceType.MARK_PRICE, 5 * 1000, this);
	}

	@Override
	public void onPrice(double price, PriceInfo field) {
		PortfolioModel.getQueue().post( new PriceSuccessTask(this, price));
	}

	@Override
	public void onNoPrice(boolean error) {
		// No price leads to a PriceFailureTask, not straight to onPriceFailure.
		PortfolioModel.getQueue().post( new PriceFailureTask( this));
	}

	@Override
	public String toString() {
		return PortfolioModel.describe( quote);
	}

	static Article quoteOf(PriceRequest request) {
		return request.quote;
	}
}
