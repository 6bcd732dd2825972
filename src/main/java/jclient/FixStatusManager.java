package jclient;

import java.util.ArrayList;
import java.util.List;

public class FixStatusManager {
    private Order selected;
    private final List<Object> items = new ArrayList<>();
    private final List<Object> selectRequests = new ArrayList<>();

    public Order getSelected() {
        return selected;
    }

    public void register(Order order) {
        items.add(order);
    }

    public void select(Order order) {
        selectRequests.add(order);
    }
}
