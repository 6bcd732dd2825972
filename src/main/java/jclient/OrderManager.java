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
}
