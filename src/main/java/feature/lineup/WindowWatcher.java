package feature.lineup;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jclient.AppContext;

import belvalio.WindowsSettings;

/**
 * Watches a lineup window that the saved window order does not list yet: once it was shown, the
 * lineup is added to the order, so that the next start restores it in its place.
 */
class WindowWatcher extends WindowAdapter {

	final DailyLineupFrame frame;

	WindowWatcher(DailyLineupFrame frame) {
		this.frame = frame;
		frame.addWindowListener(this);
	}

	@Override
	public void windowOpened(WindowEvent e) {
		WindowsSettings settings = AppContext.getInstance().getWindowsSettings();
		if (settings.getWindowOrder() != null && !settings.getWindowOrder().contains(DailyLineupFactory.TITLE)) {
			settings.getWindowOrder().add(DailyLineupFactory.TITLE);
		}
		destroy();
	}

	void destroy() {
		frame.removeWindowListener(this);
	}
}
