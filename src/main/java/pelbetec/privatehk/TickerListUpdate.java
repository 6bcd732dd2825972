/*
 * Runs on the event thread once TickerListListener queues it, and sets the received tickers on the
 * ticker table of the panel reached through the listener, its refresh action and that action's
 * owner.
 */
package pelbetec.privatehk;

import elrelin.TickerList;

class TickerListUpdate implements Runnable {
    final TickerList ticker;
    final TickerListListener listener;

    TickerListUpdate(final TickerListListener tickerListListener, final TickerList ticker) {
        listener = tickerListListener;
        this.ticker = ticker;
    }

    @Override
    public void run() {
    	PrivateHotkeyPanel.getTickerTable(listener.owner.owner).setTickers(ticker);
    }
}
