/*
 * Runs when the requestor's DelayedTimer expires and ends the request with whatever ratios have
 * arrived.
 */
package portfolio.model;

class TimeoutTask implements Runnable {
    final PortfolioDataRequestor owner;
    
    TimeoutTask(PortfolioDataRequestor o) {
        owner = o;
    }
    
    @Override
    public void run() {
        PortfolioDataRequestor.handleTimeout(owner);
    }
}
