/*
 * Records each subscribe call's two arguments as a pair, in call order.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class TickSource {
    private final List<Object[]> subscribeRequests = new ArrayList<>();

    public void subscribe(Object value, Object value2) {
        subscribeRequests.add(new Object[] { value, value2 });
    }
}
