package jclient;

/**
 * Observer for order-related UI events.
 */
public interface OrderObserver {
    /**
     * Called when a new order is created.
     */
    void onOrderCreated(Article contract, OrderCreator orderCreator);
    
    /**
     * Tells whether this observer applies to the contract.
     */
    boolean isEligible(Article contract);
}
