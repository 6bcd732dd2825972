/*
 * Runnable that refreshes the panel's flowline and lays out its content panel again. It then runs
 * the optional layout callback twice: once immediately and once later on the Swing event thread.
 */
package trader.permticket.embed;

import javax.swing.SwingUtilities;

class LayoutRefresher implements Runnable {

    final OrderEntryPanel panel;

    LayoutRefresher(OrderEntryPanel orderEntryPanel) {
        panel = orderEntryPanel;
    }

    @Override
    public void run() {
        OrderEntryPanel.getFlowline(panel).refresh();
        OrderEntryPanel.getContentPanel(panel).doLayout();
        if (OrderEntryPanel.getLayoutCallback(panel) != null) {
            OrderEntryPanel.getLayoutCallback(panel).run();
            SwingUtilities.invokeLater(OrderEntryPanel.getLayoutCallback(panel));
        }
    }
}
