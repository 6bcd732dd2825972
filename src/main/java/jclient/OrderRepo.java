package jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import jfix.PendingType;

public class OrderRepo {
    private static final List<Order> failedItems = new ArrayList<>();
    private final Map<Object, Order> byOrder = new LinkedHashMap<>();
    private static Context context;

    public static List<Order> collectFailed(OrderRepo owner, List<PendingType> allrt) {
        return failedItems;
    }

    public Order findOrder(long id) {
        return byOrder.get(id);
    }

    public static Context getContext() {
        if (context == null) {
            context = new Context();
        }
        return context;
    }

    /**
     * Places the order on the contract: the repository knows it by its id from now on, and the
     * order service of the trading session sends it.
     */
    public void placeOrder(Order newOrder, Article contract) {
        byOrder.put(Long.valueOf(newOrder.getId()), newOrder);
        trader.order.OrderSession session = AppContext.getInstance().getOrderSession();
        if (session != null) {
            session.transmit(newOrder, false, false, false);
        } else {
            jutils.ChartUtils.logError("No order session, order on " + contract + " not sent");
        }
    }
}
