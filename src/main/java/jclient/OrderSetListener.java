package jclient;

/**
 * Told when the client's set of orders changes.
 */
public interface OrderSetListener {

    void ordersCleared();

    /** @param open whether the order is working */
    void orderAdded(Order order, boolean open);

    void orderRemoved(Order order);
}
