/*
 * Prepares the order built for a rollover hotkey. It sets the quantity from the task's context.
 * The account comes from the panel's account selector if there is one, otherwise from its account
 * field if there is one. With neither, the order's account is left unchanged.
 */
package feature.optionhedger.rollover;

import jclient.Order;

import trader.order.OrderPreparer;
import trader.order.OrderTicket;

class RolloverOrderListener implements OrderPreparer {

    final RolloverHotkeyTask task; // initialize in constructor


    RolloverOrderListener(RolloverHotkeyTask task) {
        super();
        this.task = task;
    }


    @Override
    public void prepare(Order order, OrderTicket hotkeyUi) {
        // the hotkey order is of one: it rolls the quantity of the row
        order.setQuantity(task.parent.quantity);
        if (RolloverPanel.getAccountSelector(task.parent.owner.panel) != null) {
            order.setAccount(RolloverPanel.getAccountSelector(task.parent.owner.panel).getSelectedAccount());
            // Returning here keeps the selector's account from being overwritten by the account
            // field.
            return;
        }
        if (RolloverPanel.getAccountField(task.parent.owner.panel) != null) {
            order.setAccount(RolloverPanel.getAccountField(task.parent.owner.panel).getAccount());
        }
    }
}
