/*
 * Passes each loaded AccountModel to InvestmentModel.onHoldingsLoaded for the investment that owns
 * the planning task.
 */
package portfolio.model;

class PositionCallback implements jalrotor.models.Callback<AccountModel> {
    final PlanInvestmentTask owner;
    
    PositionCallback(PlanInvestmentTask owner) {
        this.owner = owner;
    }
    
    @Override
    public void execute(AccountModel result) {
        InvestmentModel.onHoldingsLoaded(owner.owner, result);
    }
}
