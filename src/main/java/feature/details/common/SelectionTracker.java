package feature.details.common;

import jclient.Order;

import trader.permticket.flowline.AllocationEntryMode;

/**
 * The order selected in an order panel. An order conflicts with the panel while another order is
 * selected there, or while it carries an allocation that the entry settings do not take.
 */
public class SelectionTracker {

    private Order selected;

    public void select(Order order) {
        selected = order;
    }

    public boolean hasConflict(Order order, OrderSettings settings) {
        if (selected != null && selected != order) {
            return true;
        }
        return settings != null && settings.getAllocationEntryMode() == AllocationEntryMode.NONE
            && order.getAllocation() != null;
    }
}
