/*
 * Action listener that refreshes the model of its order ticket panel whenever an action event
 * arrives; it ignores the event's contents.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonRefreshListener implements ActionListener {

    final OrderTicketPanel panel;

    ButtonRefreshListener(OrderTicketPanel orderTicketPanel) {
        panel = orderTicketPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        OrderTicketPanel.getModelOf(panel).refresh();
    }
}
