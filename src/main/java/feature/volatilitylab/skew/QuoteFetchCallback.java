/*
 * Gathers option quotes from expiry lists into this callback's map, keeping only those whose
 * strike lies in the range from the loader's strike setting and contract. Each call decrements the
 * pending counter. The call that brings it to zero passes the gathered map to onComplete.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.QuoteUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import jalrotor.models.Callback;

import jclient.Article;

import elrelin.TickerList;

final class QuoteFetchCallback implements Callback<TickerList> {
    final SkewDataLoader owner;
    final AtomicInteger pendingCount;
    final Callback onComplete;
    /**
     * Keyed by quote id, so a quote arriving in two lists is stored once, the later one winning.
     */
    Map<Integer, Article> filteredQuotes;

    QuoteFetchCallback(SkewDataLoader owner, AtomicInteger pendingCount, Callback onComplete) {
        
        this.owner = owner;
        this.pendingCount = pendingCount;
        this.onComplete = onComplete;
        this.filteredQuotes = new HashMap<Integer, Article>();
    }

    @Override
    public void execute(TickerList expiryList) {
        // range[0] is the lower bound and range[1] the upper bound, as the comparison below uses
        // them.
        double[] range = QuoteUtils.getStrikeRange(owner.getStrikeSetting(), owner.getContract());
        Map<Integer, Article> quotesByTicker = QuoteUtils.getQuotes(owner.getContract(), expiryList);
        // keep quotes whose strike lies within the range, bounds included
        for (Article quote : quotesByTicker.values()) {
            if (quote.getStrike() >= range[0] && quote.getStrike() <= range[1]) {
                filteredQuotes.put(quote.getId(), quote);
            }
        }
        // With a count of 3 the third call reaches 0 and fires onComplete once; any later call
        // goes negative and does not fire.
        if (pendingCount.decrementAndGet() == 0) {
            onComplete.execute(filteredQuotes);
        }
    }
}
