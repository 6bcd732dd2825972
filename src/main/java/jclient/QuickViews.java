/*
 * Records each open request as a window, contract and third value, in order of arrival.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class QuickViews {
    private final List<Object[]> openRequests = new ArrayList<>();

    public void open(ParentWindowSource win, Object contract, Object value3) {
        openRequests.add(new Object[] { win, contract, value3 });
    }
}
