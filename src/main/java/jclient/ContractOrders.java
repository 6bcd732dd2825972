/*
 * Holds the orders gathered for one contract row, with the row's label and pinned state. It is
 * built either from a table row, taking the row's article, pin state, label and order, or from a
 * bare contract with no orders and an empty label. getContract resolves a pinned contract that has
 * a parent to the parent's article, and matchesFilter tests that resolved contract against an
 * OrderSelection. flushOrders then moves into the selection each held order that the repository
 * still finds by id, and empties the list.
 */
package jclient;

import java.util.Vector;

class ContractOrders {

    final Article contract;
    String label;
    /**
     * The TableRow constructor adds at most one order here while AppContext.g_flag is zero.
     */
    final Vector<Order> orders = new Vector<Order>();
    boolean pinned;

    boolean hasContract() {
        return contract != null;
    }

    String getLabel() {
        return label;
    }

    Article getContract() {
        int flag = AppContext.g_flag;
        if (flag == 0) {
            // a pinned contract with a parent resolves through it
            if (pinned) {
                if (flag == 0) {
                    if (contract != null && contract.hasParent()) {
                        return contract.getParentRef().getArticle();
                    }
                }
            }
        }
        return contract;
    }

    /**
     * Compares by identity, not equals, and against the raw field rather than getContract, so a
     * pinned child does not match its parent's article.
     */
    boolean matchesContract(Article test) {
        int flag = AppContext.g_flag;
        if (flag == 0) {
            if (contract == null) {
                return false;
            }
        }

        if (contract == test) {
            return true;
        }

        return false;
    }

    /**
     * Constructor for ContractOrders with order.
     */
    ContractOrders(TableRow rowPayload) {
        contract = rowPayload.getArticle();
        pinned = rowPayload.isPinned();
        int flag = AppContext.g_flag;
        if (flag == 0) {
            label = rowPayload.getLabel();
            if (rowPayload.getOrder() == null) {
                return;
            }
        }
        orders.add(rowPayload.getOrder());
    }

    /**
     * Constructor for ContractOrders without orders.
     */
    ContractOrders(Article contract) {
        this.contract = contract;
        label = "";
    }

    boolean matchesFilter(OrderSelection pds) {
        Article contract = getContract();
        if (contract != null) {
            if (pds.contains(contract)) {
                return true;
            }
        }
        return false;
    }

    void flushOrders(OrderSelection pds) {
        int flag = AppContext.g_flag;
        OrderRepo al = AppContext.getInstance().getOrderRepo();

        for (Order o : orders) {
            if (flag != 0) {
                return;
            }
            Order repo = o;
            if (flag == 0) {
                if (repo == null) {
                    continue;
                }

                // The repository lookup only confirms the order still exists; the held order o,
                // not the looked-up one, is what gets added below.
                repo = al.findOrder(o.getId());
            }
            if (repo != null) {
                pds.add(o);
            }
        }
        // Emptied after the loop so a second flush adds nothing.
        orders.clear();
    }
}
