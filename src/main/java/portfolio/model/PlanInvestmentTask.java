/*
 * Runnable run for an investment. Holdings requests are deduplicated by account id through the
 * owner's pending-symbols set. Replies reach the owner through PositionCallback.
 */
package portfolio.model;

import java.util.List;

import jutils.ChartUtils;

/**
 * Builds one plan per allocation item. In batch mode it also requests each item's account
 * positions, and the results go to onHoldingsLoaded.
 */
class PlanInvestmentTask implements java.lang.Runnable {
    final InvestmentModel owner;
    /**
     * Raw list; every element must be an InvestmentAllocation, or the loop's cast throws
     * ClassCastException.
     */
    final List items;
    
    
    PlanInvestmentTask(InvestmentModel owner, List items) {
        this.owner = owner;
        this.items = items;
    }
    
    @Override
    public void run() {
        boolean test = InvestmentModel.testMode;
        ChartUtils.log("Planning invest I%s %s", new Object[] {owner.getId(), items});
        for (InvestmentAllocation item : (List<InvestmentAllocation>) items) {
            InvestmentModel.getWaitingPlans(owner).add(new AccountDataModel(owner, item));
            if (!test) {
                if (InvestmentModel.isBatchMode(owner)) {
                    // The plan is queued before this check, so a repeated account gets its own
                    // plan but no second request. Two items for account A give two plans and one
                    // holdings request.
                    if (!InvestmentModel.getPendingSymbols(owner)
                            .add(item.getAccount().getId())) {
                        continue;
                    }
                    owner.requestHoldings(item.getAccount()
                            .getSpec(),
                                    new PositionCallback(this));
                }
            }
            if (test) {
                if (InvestmentModel.isBatchMode(owner)) {
                    owner.requestHoldings(item.getAccount()
                            .getSpec(),
                                    new PositionCallback(this));
                }
                break;
            }
        }
    }
}
