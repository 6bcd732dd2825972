package feature.volatilitylab.skew;

import java.util.List;
import java.util.Map;

import jalrotor.models.Callback;

import jclient.Article;

/**
 * Passes quotes keyed by id, with the pending list, to the mode's onQuotes unless the loader was
 * cancelled.
 */
class MultiExpiryQuoteCallback implements Callback<Map<Integer, Article>> {
    final SkewDataLoader owner;
    final List pendingList;
    final OptionSkewMode multiExpirySelection;

    MultiExpiryQuoteCallback(OptionSkewMode multiExpirySelection, SkewDataLoader owner, List pendingList) {
        this.multiExpirySelection = multiExpirySelection;
        this.owner = owner;
        this.pendingList = pendingList;
    }

    @Override
    public void execute(Map<Integer, Article> allQuotes) {
        // results are dropped once the loader has been cancelled
        if (!owner.isFinished()) {
            multiExpirySelection.onQuotes(owner, pendingList, allQuotes);
        }
    }


}
