/*
 * When run, builds a quote request for the captured article through
 * ApplicationHub.createQuoteRequest, sets fixed bid, ask and last prices and sizes, and submits it
 * to the application's quote service.
 */
package pelbetec.privatehk;

import jccp.QuoteRequest;
import jccp.QuoteValue;

import jclient.Article;

class QuoteRequestTask implements Runnable {
    final Article article;
    final SimulationMgrTaskA owner;

    QuoteRequestTask(final SimulationMgrTaskA simulationMgrTaskA, final Article article) {
        owner = simulationMgrTaskA;
        this.article = article;
    }

    @Override
    public void run() {
        final QuoteRequest quoteRequest = ApplicationHub.createQuoteRequest(article);
        // QuoteRequestTaskB sets the same six values, so a change here does not carry over to it.
        quoteRequest.setBidPrice(new QuoteValue(1, 153));
        quoteRequest.setAskPrice(new QuoteValue(1, 155));
        quoteRequest.setLastPrice(new QuoteValue(1, 150));
        quoteRequest.setBidSize(new QuoteValue(1, 100));
        quoteRequest.setAskSize(new QuoteValue(1, 500));
        quoteRequest.setLastSize(new QuoteValue(1, 300));
        SimulationMgrTaskA.context().quoteService().submit(quoteRequest);
    }
}
