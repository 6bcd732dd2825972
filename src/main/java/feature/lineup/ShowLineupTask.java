/*
 * Opens the daily lineup through the window manager's lineup launcher, with no selection.
 */
package feature.lineup;

import pelbetec.selection.SelectionEvent;

import jclient.AppContext;

/**
 * Opens the daily lineup, with no selection.
 */
class ShowLineupTask implements Runnable {

	final ShowDailyLineupAction action;

	ShowLineupTask(ShowDailyLineupAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		// The cast makes null pick the open method that takes a SelectionEvent.
		AppContext.getInstance().getWindowManager().getLineupLauncher().open((SelectionEvent) null);
	}
}
