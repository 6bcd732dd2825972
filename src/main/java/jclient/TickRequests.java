/*
 * Collects the listeners passed to complete, in call order, repeats kept.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class TickRequests {
    private final List<Object> completeRequests = new ArrayList<>();

    public void complete(Object listener) {
        completeRequests.add(listener);
    }
}
