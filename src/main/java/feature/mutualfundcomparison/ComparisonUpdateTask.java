/*
 * Runnable that passes an article to the model's private handleQuote through applyQuote. An
 * article that Article.isNull reports as null is replaced by Article.NONE.
 */
package feature.mutualfundcomparison;

import jclient.Article;

class ComparisonUpdateTask implements Runnable {

    final Article quote;

    final FundComparisonModel owner;

    ComparisonUpdateTask(final FundComparisonModel owner, final Article quote) {
        this.owner = owner;
        this.quote = quote;
    }

    @Override
    public void run() {
        FundComparisonModel.applyQuote(owner, Article.isNull(quote) ? Article.NONE
                : quote);
    }

}
