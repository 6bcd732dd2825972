/*
 * Reports a price failure to its request, passing the quote that quoteOf returns at run time.
 */
package portfolio.model;

class PriceFailureTask implements Runnable {
    final PriceRequest owner;
    
    PriceFailureTask(PriceRequest request) {
        owner = request;
    }
    
    @Override
    public void run() {
        owner.onPriceFailure(PriceRequest.quoteOf(owner));
    }
}
