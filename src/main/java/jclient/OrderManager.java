package jclient;

import java.util.ArrayList;
import java.util.List;

public class OrderManager {
    private Orders orders;
    private final List<Object[]> submitRequests = new ArrayList<>();

    public Orders getOrders() {
        if (orders == null) {
            orders = new Orders();
        }
        return orders;
    }

    public void submit(Object quoteRow, Object hotkeyOrder, Object value3) {
        submitRequests.add(new Object[] { quoteRow, hotkeyOrder, value3 });
    }

    /** Takes the order among the client's orders, tells their listeners, and hands it to the handler. */
    public void addOrder(Order order, trader.order.OrderHandler handler) {
        List<Order> all = getOrders().getAll();
        if (!all.contains(order)) {
            all.add(order);
        }
        getOrders().refresh();
        if (handler != null) {
            handler.handle(order);
        }
    }

    /**
     * Takes the target's values into the order (the source is what they were changed from); a
     * final update sends the changed order, another only keeps it among the client's orders.
     */
    static void applyUpdate(OrderManager manager, Order order, Article contract, Order source, Order target, boolean isFinal) {
        order.copyFrom(target);
        manager.addOrder(order, null);
        if (isFinal) {
            AppContext.getInstance().getOrderRepo().placeOrder(order, contract);
        }
    }
}
