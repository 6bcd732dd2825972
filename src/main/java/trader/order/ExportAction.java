/*
 * Runs on each action event: it refreshes the summary panel through OrderSummaryPanel's static
 * refresh, then asks the owning ScaleOrderDialog to export its orders.
 */
package trader.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Exports the scale order's orders, brought up to date first.
 */
class ExportAction implements ActionListener {
    final OrderSummaryPanel panel;
    final ScaleOrderDialog owner;
    
    ExportAction(OrderSummaryPanel panel, ScaleOrderDialog owner) {
        this.panel = panel;
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        OrderSummaryPanel.refresh(panel);
        owner.exportOrders();
    }
}
