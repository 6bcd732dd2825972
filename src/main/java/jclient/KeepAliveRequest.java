package jclient;

import java.util.ArrayList;
import java.util.List;

public class KeepAliveRequest {
    private History history;
    private final List<Object[]> requestRequests = new ArrayList<>();

    public History getHistory() {
        if (history == null) {
            history = new History();
        }
        return history;
    }

    public void request(PriceType priceType, int value, Object value3) {
        requestRequests.add(new Object[] { priceType, value, value3 });
    }
}
