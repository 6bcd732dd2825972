/*
 * Order event listener for the ticket panel. A changed order resyncs the panel and updates its
 * buttons, and a rejected order clears the model's transmitting flag.
 */
package trader.permticket.embed;

import jclient.Order;

import trader.order.OrderEventListener;

class TradeEventListener implements OrderEventListener {

    final OrderTicketPanel panel;

    TradeEventListener(OrderTicketPanel orderTicketPanel) {
        panel = orderTicketPanel;
    }

    @Override
    public void onOrderChanged(Order order) {
        OrderTicketPanel.syncFromOrder(panel);
        OrderTicketPanel.updateButtons(panel);
    }

    @Override
    public void onOrderRejected(Order order) {
        // Only the transmitting flag is reset; the panel is not resynced from the rejected order.
        OrderTicketPanel.getModelOf(panel).setTransmitting(false);
    }
}
