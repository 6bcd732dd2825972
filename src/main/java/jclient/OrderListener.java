package jclient;

/**
 * Told of the updates and statuses of the client's orders.
 */
interface OrderListener {

    void onOrderUpdated(Order order, boolean dtsSource);

    /** The orders were taken anew from the server. */
    void onReset();

    void onOrderStatus(Order order);
}
