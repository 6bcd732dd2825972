package portfolio.model;

import java.util.LinkedList;

import jfix.TransferRequest;

/**
 * Each single add is reported to the owning investment's executions before the request is stored.
 */
class TrackingLinkedList extends LinkedList<TransferRequest> {
    final InvestmentModel2 owner;
    
    TrackingLinkedList(InvestmentModel2 owner) {
        this.owner = owner;
    }
    @Override
    public boolean add(TransferRequest request) {
        InvestmentModel2.ownerOf(owner).addExecution(request);
        return super.add(request);
    }

}
