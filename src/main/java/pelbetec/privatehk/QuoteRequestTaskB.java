/*
 * When run, builds a quote request for the captured article through
 * ApplicationHub.createQuoteRequest, sets fixed bid, ask and last prices and sizes, and submits it
 * to the application's quote service.
 */
package pelbetec.privatehk;

import jccp.QuoteRequest;
import jccp.QuoteValue;

import jclient.Article;

class QuoteRequestTaskB implements Runnable {
    final Article article;
    final SimulationMgrTaskB owner;

    QuoteRequestTaskB(final SimulationMgrTaskB simulationMgrTaskB, final Article article) {
        owner = simulationMgrTaskB;
        this.article = article;
    }

    @Override
    public void run() {
        // The values match QuoteRequestTask; the two tasks differ only in their owner type and in
        // which class's static context supplies the quote service.
        final QuoteRequest quoteRequest = ApplicationHub.createQuoteRequest(article);
        quoteRequest.setBidPrice(new QuoteValue(1, 153));
        quoteRequest.setAskPrice(new QuoteValue(1, 155));
        quoteRequest.setLastPrice(new QuoteValue(1, 150));
        quoteRequest.setBidSize(new QuoteValue(1, 100));
        quoteRequest.setAskSize(new QuoteValue(1, 500));
        quoteRequest.setLastSize(new QuoteValue(1, 300));
        SimulationMgrTaskB.context().quoteService().submit(quoteRequest);
    }
}
