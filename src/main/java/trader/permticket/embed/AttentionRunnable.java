/*
 * Runnable that, when run, triggers OrderEntryPanel's attention update for the panel given at
 * construction.
 */
package trader.permticket.embed;

class AttentionRunnable implements Runnable {

    final OrderEntryPanel panel;

    AttentionRunnable(OrderEntryPanel orderEntryPanel) {
        panel = orderEntryPanel;
    }

    @Override
    public void run() {
        OrderEntryPanel.updateAttention(panel);
    }
}
