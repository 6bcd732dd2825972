/*
 * Sends any action event to the controller of the orders panel's table model, which starts
 * modifying several orders at once; the event itself is not read.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Defines the action attached to the modification of multiple orders.
 *
 */
class ModifyOrdersAction implements ActionListener {

    private final OrdersPanel controller;

    ModifyOrdersAction(OrdersPanel controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        OrdersPanel.getTableModel(controller)
                .getController()
                .onModifyMultipleOrders();
    }
}
