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
    private final List<Object[]> placeOrderRequests = new ArrayList<>();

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

    public void placeOrder(Order newOrder, Article contract) {
        placeOrderRequests.add(new Object[] { newOrder, contract });
    }
}
