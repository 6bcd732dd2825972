/*
 * Receives the model's portfolio data for the owning AccountDataModel. Outside test mode a null
 * result is reported to the tracker as missing and then passed to setModelData as it is. It then
 * logs both presence flags and calls onDataReceived.
 */
package portfolio.model;

import jalrotor.models.Callback;

class ModelDataCallback implements Callback<PortfolioModel> {
    final AccountDataModel owner;
    
    ModelDataCallback(AccountDataModel owner) {
        this.owner = owner;
    }
    
    @Override
    public void execute(PortfolioModel result) {
        boolean test = InvestmentModel.testMode;
        if (!test) {
            if (result == null) {
                AccountDataModel.getTracker(owner).reportMissingData();
            }
            AccountDataModel.setModelData(owner, result);
        }
        AccountDataModel.log(owner, "on data %s m_accountData = %s m_modelData  = %s" ,
                new Object[] {
                        !test ? (result == null ? "NULL" : result.getName()) : result.getName(), 
                        AccountDataModel.getAccountData(owner) != null,
                        AccountDataModel.getModelData(owner) != null});
        // Called on each delivery, so the owner is notified about model data whether or not
        // account data has arrived.
        AccountDataModel.onDataReceived(owner);
    }
}
