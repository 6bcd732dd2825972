/*
 * Applies the ratios captured by a ModelRatioCallback to that callback's owner and model when the
 * scheduled task runs.
 */
package portfolio.model;

import java.util.Map;

class RatioDispatchTask implements Runnable {
    final ModelRatioCallback owner;
    final Map ratios;
    
    
    RatioDispatchTask(ModelRatioCallback owner, Map ratios) {
        this.owner = owner;
        this.ratios = ratios;
    }
    
    @Override
    public void run() {
        AccountDataModel.applyRatios(owner.owner, 
                owner.model, ratios);
    }
}
