/*
 * Runnable queued by DailyLineupConfig that opens the lineup through the window manager's lineup
 * launcher with a null selection event; run uses only the application context, not the stored
 * config.
 */
package feature.lineup;

import pelbetec.selection.SelectionEvent;

import trader.configuration.data.AbstractConfiguration;

class SelectionResetTask implements Runnable {

	final DailyLineupConfig config;

	SelectionResetTask(final DailyLineupConfig config) {
		this.config = config;
	}

	@Override
	public void run() {
		AbstractConfiguration.getAppContext().getWindowManager().getLineupLauncher().open((SelectionEvent) null);
	}
}
