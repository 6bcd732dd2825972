/*
 * Keeps each confirmation request as one four-element array of its arguments, in the order the
 * calls came.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmer {
    private final List<Object[]> confirmRequests = new ArrayList<>();

    public void confirm(Object account, Object conid, Object value3, Object rerateCallback) {
        confirmRequests.add(new Object[] { account, conid, value3, rerateCallback });
    }
}
