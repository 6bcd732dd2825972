/*
 * Runnable that starts a ComparisonSubscription for its article with no callback, using the
 * history-unavailable tag and the article's symbol for any error text.
 */
package feature.mutualfundcomparison;

import jclient.Article;

import trader.common.tag.ChainTags;

final class ComparisonOpenTask implements Runnable {

    final Article quote;

    ComparisonOpenTask(final Article article) {
        this.quote = article;
    }

    @Override
    public void run() {
        new ComparisonSubscription(quote, null,
                ChainTags.HISTORY_UNAVAILABLE, quote.getSymbol());
    }

}
