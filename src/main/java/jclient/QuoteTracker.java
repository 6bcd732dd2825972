package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The quotes an order follows: the request they came under, and the last price of each of its
 * lines.
 */
public class QuoteTracker {
    private int requestId;
    private final Map<Integer, Double> prices = new ConcurrentHashMap<Integer, Double>();

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setPrice(int line, double price) {
        prices.put(Integer.valueOf(line), Double.valueOf(price));
    }

    /** The last price of the line; Double.MAX_VALUE while none came. */
    public double getPrice(int line) {
        Double price = prices.get(Integer.valueOf(line));
        return price == null ? Double.MAX_VALUE : price.doubleValue();
    }
}
