/*
 * Receives the account's portfolio data and hands it to the owning AccountDataModel. Outside test
 * mode it records the positions with the tracker and stores the data. It then logs whether account
 * data and model data are present and calls onDataReceived.
 */
package portfolio.model;

import jalrotor.models.Callback;

class AccountDataCallback implements Callback<PortfolioModel> {
    final AccountDataModel owner;
    
    AccountDataCallback(AccountDataModel model) {
        owner = model;
    }
    
    @Override
    public void execute(PortfolioModel result) {
        boolean test = InvestmentModel.testMode;
        if (!test) {
            if (result == null) {
                AccountDataModel.getTracker(owner).reportMissingData();
            }
            // The tracker is given the allocation's key together with the key set of the result's
            // positions map.
            AccountDataModel.getTracker(owner).setPositions(AccountDataModel.getAllocation(owner).getKey(), 
                    result.getPositions().keySet());
            AccountDataModel.setAccountData(owner, result);
        }
        AccountDataModel.log(owner, 
                "on data %s m_accountData = %s m_modelData  = %s", 
                new Object[] {
                        !test ? (result == null ? "NULL" : result.getName()) : result.getName(), 
                        AccountDataModel.getAccountData(owner) != null,
                        AccountDataModel.getModelData(owner) != null});
        // Called on every delivery, whether or not model data has arrived yet; the log line above
        // shows both presence flags.
        AccountDataModel.onDataReceived(owner);
    }
}
