package jclient;

import feature.mutualfundcomparison.HistoricalData;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class History {
    private HistoricalData latest;
    private final List<Order> selectItems = new ArrayList<>();

    /** The kept order of the id, or null. */
    public Order find(int parentId) {
        for (Order order : AppContext.getInstance().getOrderRegistry().allOrders()) {
            if (order.getOrderId() == parentId) {
                return order;
            }
        }
        return null;
    }

    /** The contract's history as the server last sent it; null before it came. */
    public HistoricalData getLatest() {
        return latest;
    }

    public void setLatest(HistoricalData latest) {
        this.latest = latest;
    }

    public Iterator<Order> select(Object filter) {
        return selectItems.iterator();
    }
}
