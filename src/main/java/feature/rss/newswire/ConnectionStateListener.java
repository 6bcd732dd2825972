/*
 * Keeps the feed's disconnected flag in step with the news connection. A disconnect marks the feed
 * and queues a clear of the window on the Swing event thread. A connect queues a resubscribe,
 * unless the feed was never marked disconnected and is still inside its start-up grace window.
 */
package feature.rss.newswire;

import javax.swing.SwingUtilities;

import jutils.ChartUtils;

class ConnectionStateListener implements NewsConnectionListener {
	
	final NewswireFeed owner;
	
	ConnectionStateListener(NewswireFeed owner) {
		this.owner = owner;
	}

	@Override
	public void onConnected() {
		if (NewswireState.MODE == 0) {
			if ( !NewswireFeed.isDisconnected( owner ) ) {
				
				// If connected within the grace period, just ignore it.
				final long duration = System.currentTimeMillis() - NewswireFeed.getCreatedTime(owner);
		
				if (NewswireState.MODE == 0) {
					// Example: a connect 5000 ms after the feed was built returns here without
					// resubscribing, while one at 25000 ms falls through to the resubscribe.
					if (duration <= 20000L) {
						NewswireFeed.setDisconnected( owner, false );
						return;
					}
				}
			}
			
			ChartUtils.log("NewswirePanel MDConnection.connected(), resubscribing...: ");
		}
		// The resubscribe runs later on the event thread, but the flag is reset at once, so a
		// further connect event arriving before the task runs finds the feed connected.
		SwingUtilities.invokeLater( new ResubscribeTask(this) );
		NewswireFeed.setDisconnected( owner, false );

	}

	@Override
	public void onDisconnected() {
		NewswireFeed.setDisconnected( owner, true );
		ChartUtils.log("NewswirePanel MDConnection.disconnected(), blanking out newswire window...");
		SwingUtilities.invokeLater( new ClearNewswireTask(this) );
	}

	@Override
	public NotifyType getNotifyType() {
		return NotifyType.ALWAYS_CONNECT;
	}

}
