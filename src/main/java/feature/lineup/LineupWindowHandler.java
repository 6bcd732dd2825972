package feature.lineup;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** When the lineup window closes, the factory lets go of it and of its watcher. */
class LineupWindowHandler extends WindowAdapter {

	final DailyLineupFactory factory;
	final DailyLineupFrame frame;

	LineupWindowHandler(DailyLineupFactory factory, DailyLineupFrame frame) {
		this.factory = factory;
		this.frame = frame;
	}

	@Override
	public void windowClosed(WindowEvent e) {
		factory.releaseWindowWatcher();
		factory.releaseLineupWindow();
	}
}
