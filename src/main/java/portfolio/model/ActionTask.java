/*
 * Runnable that, when run, hands its stored action to OrderAggregator.commitFrom for its
 * aggregator, so the commit can be scheduled.
 */
package portfolio.model;

class ActionTask implements Runnable {
    ActionTask(OrderAggregator owner, ModelsInvestmentInstance.ActionType impl) {
        this.owner = owner;
        this.action = impl;
    }
    @Override
    public void run() {
        OrderAggregator.commitFrom(owner, action);
    }
    final OrderAggregator owner;
    final ModelsInvestmentInstance.ActionType action;
}
