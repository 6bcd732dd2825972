package portfolio.model;

import java.util.LinkedList;

import jfix.TransferRequest;

/**
 * Each single add is reported to the listener's request tracker before the request is stored.
 */
class TrackingLinkedList extends LinkedList<TransferRequest> {
    final InvestmentActionListener owner;
    
    TrackingLinkedList(InvestmentActionListener owner) {
        this.owner = owner;
    }
    @Override
    public boolean add(TransferRequest request) {
        InvestmentActionListener.getRequestTracker(owner).onRequestAdded(request);
        return super.add(request);
    }

}
