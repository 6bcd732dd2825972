package jclient;

import java.util.List;

public class OrderManager {
    private Orders orders;

    public Orders getOrders() {
        if (orders == null) {
            orders = new Orders();
        }
        return orders;
    }

    /** Places the order the creator describes on the row's contract; DIRECT sends it at once. */
    public void submit(QuoteRow quoteRow, OrderCreator hotkeyOrder, trader.order.SubmitMode mode) {
        trader.common.hotkey.HotkeyHandler.DEFAULT.placeOrder(hotkeyOrder, quoteRow.getContract(), null);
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
