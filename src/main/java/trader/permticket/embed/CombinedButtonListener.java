/*
 * Action listener that reads the panel's current side and transmits with it. It does nothing when
 * the side equals the value 48.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CombinedButtonListener implements ActionListener {

    final OrderTicketPanel panel;

    CombinedButtonListener(OrderTicketPanel orderTicketPanel) {
        panel = orderTicketPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        char side = panel.getSide();
        if (side != 48) 
            OrderTicketPanel.callTransmit(panel, side);
    
    }
}
