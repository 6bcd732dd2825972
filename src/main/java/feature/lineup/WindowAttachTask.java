package feature.lineup;

import veldaren.wintab.grid.GridWindow;

/** Attaches the lineup's view to its window, unless it is attached already. */
class WindowAttachTask implements Runnable {

	final DailyLineupWindow lineupWindow;
	final GridWindow window;

	WindowAttachTask(DailyLineupWindow lineupWindow, GridWindow window) {
		this.lineupWindow = lineupWindow;
		this.window = window;
	}

	@Override
	public void run() {
		if (DailyLineupWindow.lookupWindow(lineupWindow) != window) {
			lineupWindow.getView().attach(window);
		}
	}
}
