/*
 * Turns each accepted article into a RolloverItem for the helper's target, filled from the
 * position data, and appends it to a shared results list. Null articles, articles the filter
 * rejects and zero-size positions are skipped.
 */
package talrenex;

import java.util.List;

import feature.optionhedger.rollover.RolloverItem;
import jclient.Article;

class RolloverCollector implements RolloverListener {
    final RolloverFilter filter;
    final List results;
    final RolloverHelper helper;

    RolloverCollector(RolloverHelper helper, RolloverFilter filter, List results) {
        this.helper = helper;
        this.filter = filter;
        this.results = results;
    }

    @Override
    public void accept(Article article, PositionData pd) {
        if (article != null) {
            int applicable = this.filter.matches(article) ? 1 : 0;
            if (!Globals.altFlow) {
                if (applicable == 0) {
                    return;
                }
                // The size is the position cost cast to int, which truncates toward zero: 2.9
                // gives 2, while 0.4 or -0.7 give 0 and no item is added.
                applicable = (int) pd.getCost();
            }
            int size = applicable;
            if (size != 0) {
                RolloverItem item = new RolloverItem(article, RolloverHelper.getTarget(this.helper), size);
                RolloverHelper.fill(this.helper, pd, item);
                this.results.add(item);
            }
        }
    }
}
