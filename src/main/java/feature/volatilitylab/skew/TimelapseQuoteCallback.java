package feature.volatilitylab.skew;

import java.util.List;
import java.util.Map;

import jalrotor.models.Callback;

import jclient.Article;

/**
 * Passes quotes keyed by id, with the pending list, to OptionSkewMode$2 through _access$400 unless
 * the loader was cancelled.
 */
class TimelapseQuoteCallback implements Callback<Map<Integer, Article>> {
    final SkewDataLoader owner;
    final List pendingList;
    final OptionSkewMode$2 timelapseSelection;

    TimelapseQuoteCallback(OptionSkewMode$2 timelapseSelection, SkewDataLoader owner, List pendingList) {
        this.timelapseSelection = timelapseSelection;
        this.owner = owner;
        this.pendingList = pendingList;
    }

    @Override
    public void execute(Map<Integer, Article> allQuotes) {
        // results are dropped once the loader has been cancelled
        if (!owner.isCancelled()) {
            OptionSkewMode$2._access$400(timelapseSelection, owner, pendingList, allQuotes);
        }
    }

}
