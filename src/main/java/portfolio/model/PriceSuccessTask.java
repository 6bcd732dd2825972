package portfolio.model;

class PriceSuccessTask implements Runnable {
	final PriceRequest request;
	final double amount;

	PriceSuccessTask( PriceRequest request, double amount ) {
		this.request = request;
		this.amount = amount;
	}
	
	@Override
	public void run() {
		// The quote is read from the request itself, so the handler always gets the quote the
		// request was made for.
		this.request.onPriceSuccess( PriceRequest.quoteOf(request), this.amount);
	}
}
