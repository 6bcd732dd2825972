package jclient;

public class MainTable {
    private Order selectedOrder;

    public Order selectedOrder() {
        if (selectedOrder == null) {
            selectedOrder = new Order();
        }
        return selectedOrder;
    }
}
