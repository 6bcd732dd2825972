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
        final QuoteRequest ccpquoterequest = ApplicationHub.createQuoteRequest(article);
        // Same fixed quote as QuoteRequestTask: bid 153, ask 155, last 150, sizes 100, 500 and
        // 300.
        ccpquoterequest.setBidPrice(new QuoteValue(1, 153));
        ccpquoterequest.setAskPrice(new QuoteValue(1, 155));
        ccpquoterequest.setLastPrice(new QuoteValue(1, 150));
        ccpquoterequest.setBidSize(new QuoteValue(1, 100));
        ccpquoterequest.setAskSize(new QuoteValue(1, 500));
        ccpquoterequest.setLastSize(new QuoteValue(1, 300));
        SimulationMgrTaskB.context().quoteService().submit(ccpquoterequest);
    }
}
