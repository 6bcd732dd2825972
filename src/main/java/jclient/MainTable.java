package jclient;

public class MainTable {
    private Order selectedOrder;

    public Order selectedOrder() {
        return selectedOrder;
    }
}
