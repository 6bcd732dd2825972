/*
 * Watches one order submitted by an AccountInvestmentPlan: onFill passes the report to the owner's
 * runAsync inside a FillTask, and applyFill does the bookkeeping on the plan.
 */
package portfolio.model;

import jclient.Order;

import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;

import trader.order.OrderContext;
import trader.order.OrderListener;

class OrderCompletionListener implements OrderListener {
    OrderCompletionListener(AccountInvestmentPlan model) {
        this.model = model;
    }

    private void applyFill(Order report) {
        // remove succeeds only once per listener, so only the first report for this order is
        // recorded.
        if (AccountInvestmentPlan.pendingOrdersOf(model).remove(this)) {
            report.setGroupId(Integer.valueOf(AccountInvestmentPlan.ownerOf(model).getId()));
            AccountInvestmentPlan.fillsOf(model).add(report);
            if (report.details().needsAllocation()) {
                // The whole filled quantity is allocated to the plan's own account.
                Allocation allocation = new Allocation(AccountInvestmentPlan.accountSpecOf(model).account(), report.quantity());
                report.setAllocationProfile(new AllocationProfile(null,allocation,3));
            }
            // The last fill of a finished plan tells the owner the plan is ready.
            if (model.isDone()) {
                AccountInvestmentPlan.ownerOf(model).onPlanReady(model);
            }
        }
    }

    @Override
    public void onFill(final Order report, OrderContext context) {
        AccountInvestmentPlan.ownerOf(model).runAsync(new FillTask(this, report));
    }

    static void deliverFill(OrderCompletionListener listener, Order report) {
        listener.applyFill(report);
    }

    final AccountInvestmentPlan model;
}
