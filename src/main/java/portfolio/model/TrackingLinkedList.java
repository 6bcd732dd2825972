package portfolio.model;

import java.util.LinkedList;

import jfix.TransferRequest;

/**
 * Each single add is reported to the owning investment's executions before the request is stored.
 */
class TrackingLinkedList extends LinkedList<TransferRequest> {
    final AccountInvestmentPlan owner;
    
    TrackingLinkedList(AccountInvestmentPlan owner) {
        this.owner = owner;
    }
    @Override
    public boolean add(TransferRequest request) {
        AccountInvestmentPlan.ownerOf(owner).addExecution(request);
        return super.add(request);
    }

}
