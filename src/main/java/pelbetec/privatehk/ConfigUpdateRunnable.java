package pelbetec.privatehk;

import elrelin.TickerList;

class ConfigUpdateRunnable implements Runnable {
	final TickerList            update;

	final ConfigUpdateListener listener;

	ConfigUpdateRunnable(
			ConfigUpdateListener l,
			TickerList tl) {
		this.listener = l;
		this.update = tl;
	}

	/**
	 * Runs on the Swing event thread to show the ticker list received by the listener.
	 */
	@Override
	public void run() {
		PrivateHotkeyPanel.resultView(
				listener.owner.owner)
				.show(update);
	}
}
