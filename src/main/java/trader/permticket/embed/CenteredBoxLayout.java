/*
 * Box layout for the order ticket that first lays out normally. It then centres the account button
 * vertically and gives it the height of the buy button, or of the sell button when buy is hidden.
 */
package trader.permticket.embed;

import java.awt.Container;

import javax.swing.BoxLayout;

class CenteredBoxLayout extends BoxLayout {

    final OrderTicketPanel ticket;

    public CenteredBoxLayout(OrderTicketPanel ticket, Container container) {
        super(container, 2);
        this.ticket = ticket;
    }

    @Override
    public void layoutContainer(Container evt) {
        super.layoutContainer(evt);
        int ch = 0;
        if (OrderTicketPanel.getBuyButton(ticket).isVisible()) 
            ch = OrderTicketPanel.getBuyButton(ticket).getHeight();
    
        else 
            ch = OrderTicketPanel.getSellButton(ticket).getHeight();
    
        // This is the top edge that centres a button of height ch. For example, a container height
        // of 40 and a ch of 24 give 20 - 12 = 8. Integer division can drop a half pixel.
        int py = evt.getHeight() / 2 - ch / 2;
        OrderTicketPanel.getAccountButton(ticket).setBounds(
                OrderTicketPanel.getAccountButton(ticket).getX(), py, 
                OrderTicketPanel.getAccountButton(ticket).getWidth(), ch);
    }
}
