/*
 * Stores received option ratios on the owner before calling onRatiosReceived, so the ratios are
 * already in place when the owner is notified.
 */
package portfolio.model;

class RatioUpdateCallback implements jalrotor.models.Callback<ConidRatioMap> {
    final AccountDataModel owner;
    
    RatioUpdateCallback(AccountDataModel owner) {
        this.owner = owner;
    }
    @Override
    public void execute(ConidRatioMap result) {
        AccountDataModel.log(owner, " option ratio is " + result, 
                new Object[0]);
        AccountDataModel.setOptionRatios(owner, result);
        AccountDataModel.onRatiosReceived(owner);
    }
}
