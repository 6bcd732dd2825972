package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import jibtypes.OrderType;

public class OrderRegistry {
    private final Map<Object, Order[]> ordersValues = new HashMap<>();

    public synchronized Order[] getOrders(Article target) {
        return ordersValues.get(target);
    }

    /**
     * Keeps the order among the orders of its article. Without an article the order can't be
     * kept and the registration fails.
     */
    public boolean register(Order order, Article article, OrderType changedOrderType) {
        if (article == null) {
            return false;
        }
        register(order, article);
        return true;
    }

    /** The order kept with the id; null when none is. */
    public synchronized Order findById(long id) {
        for (Order[] orders : ordersValues.values()) {
            for (Order order : orders) {
                if (order.getOrderId() == id) {
                    return order;
                }
            }
        }
        return null;
    }

    /** Keeps a basket order restored from the server, in the state its reports tell. */
    public void restoreBasket(jbasket.BasketOrder order, talrenex.OrderReport report, talrenex.ReportList additionalReports) {
        order.applyReports(report, additionalReports);
        register(order, order.getArticle());
    }

    /** All orders kept, article by article. */
    synchronized java.util.List<Order> allOrders() {
        java.util.List<Order> all = new java.util.ArrayList<Order>();
        for (Order[] orders : ordersValues.values()) {
            all.addAll(Arrays.asList(orders));
        }
        return all;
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
