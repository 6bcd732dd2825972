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

    /** Keeps the order among the orders of the article. */
    public synchronized void register(Order order, Article article) {
        Order[] known = ordersValues.get(article);
        if (known == null) {
            ordersValues.put(article, new Order[] { order });
        } else if (!Arrays.asList(known).contains(order)) {
            Order[] more = Arrays.copyOf(known, known.length + 1);
            more[known.length] = order;
            ordersValues.put(article, more);
        }
    }
}
