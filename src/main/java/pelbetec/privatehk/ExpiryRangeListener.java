/*
 * Receives the ticker list from an expiry range search and hands it to the Swing event thread as
 * an ExpiryRangeUpdate, so the UI work runs there and not on the calling thread.
 */
package pelbetec.privatehk;

import javax.swing.SwingUtilities;

import elrelin.TickerList;

class ExpiryRangeListener implements jalrotor.models.ResultCallback<TickerList> {
    final ExpiryRangeSearchAction action;

    ExpiryRangeListener(final ExpiryRangeSearchAction expiryRangeSearchAction) {
        action = expiryRangeSearchAction;
    }

    @Override
    public void execute(final TickerList ticker) {
    	SwingUtilities.invokeLater(new ExpiryRangeUpdate(this, ticker));
    }
}
