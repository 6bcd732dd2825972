package feature.volatilitylab.skew;

import java.util.List;
import java.util.Map;

import jalrotor.models.Callback;

import jclient.Article;

/**
 * Passes quotes keyed by id, with the pending list, to OptionSkewMode$1 through _access$100 unless
 * the loader was cancelled.
 */
class MultiExpiryQuoteCallback implements Callback<Map<Integer, Article>> {
    final SkewDataLoader owner;
    final List pendingList;
    final OptionSkewMode$1 multiExpirySelection;

    MultiExpiryQuoteCallback(OptionSkewMode$1 multiExpirySelection, SkewDataLoader owner, List pendingList) {
        this.multiExpirySelection = multiExpirySelection;
        this.owner = owner;
        this.pendingList = pendingList;
    }

    @Override
    public void execute(Map<Integer, Article> allQuotes) {
        // results are dropped once the loader has been cancelled
        if (!owner.isCancelled()) {
            OptionSkewMode$1._access$100(multiExpirySelection, owner, pendingList, allQuotes);
        }
    }


}
