package pelbetec.privatehk;

import elrelin.TickerList;

/** Shows the ticker list that a load by expiry range gave, on the Swing event thread. */
class ExpiryRangeUpdate implements Runnable {
    final TickerList ticker;
    final ExpiryRangeListener listener;

    ExpiryRangeUpdate(final ExpiryRangeListener listener, final TickerList ticker) {
        this.listener = listener;
        this.ticker = ticker;
    }

    @Override
    public void run() {
        PrivateHotkeyPanel.getTickerTable(listener.action.owner).setTickers(ticker);
    }
}
