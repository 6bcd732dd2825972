/*
 * Wraps a batch of ratios for one model in a RatioDispatchTask and passes it to
 * AccountDataModel.schedule, which decides when applyRatios runs.
 */
package portfolio.model;

import java.util.Map;

class ModelRatioCallback implements RatioCallback {
    final jfa.models.Model model;
    final AccountDataModel owner;
    
    ModelRatioCallback(AccountDataModel owner, jfa.models.Model model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onRatios(Map<Integer, Double> results) {
        AccountDataModel.schedule(owner, new RatioDispatchTask(this, results));
    }
}
