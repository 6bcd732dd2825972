package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import jibtypes.OrderType;

public class OrderRegistry {
    private final Map<Object, Order[]> ordersValues = new HashMap<>();
    private final Set<Object> registerKeys = new HashSet<>();

    public Order[] getOrders(Article target) {
        return ordersValues.get(target);
    }

    public boolean register(Order order, Article article, OrderType changedOrderType) {
        return registerKeys.contains(Arrays.asList(order, article, changedOrderType));
    }
}
