package jclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The orders picked for a set of contracts: the contracts, and the orders added for them.
 */
class OrderSelection {
    private final Set<Article> contracts = new HashSet<Article>();
    private final List<Order> orders = new ArrayList<Order>();

    OrderSelection(Collection<Article> contracts) {
        this.contracts.addAll(contracts);
    }

    boolean contains(Article contract) {
        return contracts.contains(contract);
    }

    void add(Order order) {
        if (!orders.contains(order)) {
            orders.add(order);
        }
    }

    List<Order> getOrders() {
        return orders;
    }
}
