package feature.lineup;

import jclient.AppContext;
import jclient.login.LoginListener;

/** After each logon the lineup window takes its settings again. */
class LineupLoginListener implements LoginListener {

	final DailyLineupWindow window;

	LineupLoginListener(DailyLineupWindow window) {
		this.window = window;
	}

	public void onLogin() {
		AppContext.getInstance().runLater(new Runnable() {
			public void run() {
				window.refreshSettings();
			}
		});
	}
}
