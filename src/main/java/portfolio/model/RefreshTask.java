package portfolio.model;

/**
 * When run, reports a price failure for the request's own quote.
 */
class RefreshTask implements Runnable {
    final PriceRequest owner;
    
    RefreshTask(PriceRequest request) {
        owner = request;
    }
    
    @Override
    public void run() {
        owner.onPriceFailure(PriceRequest.quoteOf(owner));
    }
}
