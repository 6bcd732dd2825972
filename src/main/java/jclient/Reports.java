package jclient;

import java.util.ArrayList;
import java.util.List;

public class Reports {
    private final List<Object[]> handleRequests = new ArrayList<>();
    private final List<Object> handleUnresolvedRequests = new ArrayList<>();

    public void handle(Object value, Object order) {
        handleRequests.add(new Object[] { value, order });
    }

    public void handleUnresolved(Object order) {
        handleUnresolvedRequests.add(order);
    }
}
