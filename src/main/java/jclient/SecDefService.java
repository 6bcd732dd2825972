package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores each request call's two arguments as a pair in a list, in call order.
 */
public class SecDefService {
    private final List<Object[]> requestRequests = new ArrayList<>();

    public void request(Object usd, Object psend) {
        requestRequests.add(new Object[] { usd, psend });
    }
}
