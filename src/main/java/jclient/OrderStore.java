/*
 * Gives the order history and links, each made on first request and then kept, and selects the
 * registered live orders through a matcher filter.
 */
package jclient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderStore {
    private History history;
    private Links links;

    public History getHistory() {
        if (history == null) {
            history = new History();
        }
        return history;
    }

    public Links getLinks() {
        if (links == null) {
            links = new Links();
        }
        return links;
    }

    /** The registered live orders that the filter (an OrderMatcher) keeps. */
    public Iterator<Order> select(Object filter) {
        // Matches go into a new list, so the returned iterator does not see later registry
        // changes; a filter that is not an OrderMatcher throws ClassCastException.
        List<Order> selected = new ArrayList<Order>();
        for (Order order : AppContext.getInstance().getOrderRegistry().allOrders()) {
            if (((OrderMatcher) filter).matches(order)) {
                selected.add(order);
            }
        }
        return selected.iterator();
    }
}
