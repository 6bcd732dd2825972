/*
 * Holds a parent order's two int ids, both read-only here.
 */
package jclient;

public class ParentOrder {
    private int id;
    private int orderId;

    public int getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }
}
