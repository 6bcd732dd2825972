/*
 * Refreshes a trade window. While its updater is paused, it only applies any pending changes;
 * otherwise it reloads the window's rows from its source.
 */
package talrenex;

class RefreshTask implements Runnable {
    final TradeWindow window;

    RefreshTask(TradeWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        boolean z = Globals.altFlow;
        if (!z) {
            if (TradeWindow.getUpdater(this.window).isPaused()) {
                if (TradeWindow.getUpdater(this.window).hasPendingChanges()) {
                    this.window.applyPendingChanges();
                }
                if (!z) {
                    return;
                }
            }
        }
        TradeWindow.setRows(this.window, TradeWindow.getSource(this.window).getRows());
    }
}
