/*
 * Receives a ticker list for a refresh action and passes it to the Swing event thread as a
 * TickerListUpdate, so the table update runs there and not on the calling thread.
 */
package pelbetec.privatehk;

import javax.swing.SwingUtilities;

import elrelin.TickerList;

class TickerListListener implements jalrotor.models.ResultCallback<TickerList> {
    final RefreshDataAction owner;

    TickerListListener(final RefreshDataAction refreshDataAction) {
        owner = refreshDataAction;
    }

    @Override
    public void execute(final TickerList ticker) {
    	SwingUtilities.invokeLater(new TickerListUpdate(this, ticker));
    }
}
