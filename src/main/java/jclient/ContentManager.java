/*
 * Records each open call's page and second value as a pair, in call order.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class ContentManager {
    private final List<Object[]> openRequests = new ArrayList<>();

    public void open(Object page, Object value2) {
        openRequests.add(new Object[] { page, value2 });
    }
}
