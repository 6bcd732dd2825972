package jclient.order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import jclient.Order;

public class OrderTotals {
    private final List<Object> items = new ArrayList<>();
    private final Map<Object, Integer> countValues = new HashMap<>();

    public OrderTotals() {
    }

    public static final OrderTotals KIND_A = new OrderTotals();

    public static final OrderTotals KIND_B = new OrderTotals();

    public static final OrderTotals KIND_C = new OrderTotals();

    public static final OrderTotals KIND_D = new OrderTotals();

    public void add(Order child) {
        items.add(child);
    }

    public int count(OrderTotals orderTotals) {
        Integer result = countValues.get(orderTotals);
        return result == null ? 0 : result;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }
}
