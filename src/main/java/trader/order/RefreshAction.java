/*
 * An ActionListener that, when fired, passes its summary panel to OrderSummaryPanel.refresh; the
 * dialog it is built with is stored beside the panel.
 */
package trader.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reads the scale order's orders again into its summary.
 */
class RefreshAction implements ActionListener {
    final OrderSummaryPanel panel;
    final ScaleOrderDialog owner;
    
    RefreshAction(OrderSummaryPanel panel, ScaleOrderDialog owner) {
        this.panel = panel;
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        OrderSummaryPanel.refresh(panel);
    }
}
