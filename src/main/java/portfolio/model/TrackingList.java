package portfolio.model;

import java.util.ArrayList;

import jfix.TransferRequest;

/**
 * Each single add is sent to the owning investment's executions before the request is stored.
 * ArrayList.addAll does not go through add.
 */
class TrackingList extends ArrayList<TransferRequest> {
    final OrderAggregator owner;
    
    TrackingList(OrderAggregator owner) {
        this.owner = owner;
    }
    @Override
    public boolean add(TransferRequest request) {
        OrderAggregator.getOwner(owner).addExecution(request);
        return super.add(request);
    }
}
