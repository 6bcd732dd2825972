/*
 * Callback that DailyLineupConfig.onStartup hands to the welcome screen; when the screen is ready,
 * it passes the stored config to onWelcomeReady.
 */
package feature.lineup;

import feature.welcome.ReadyListener;

class WelcomeReadyListener implements ReadyListener {

	final DailyLineupConfig config;

	WelcomeReadyListener(final DailyLineupConfig config) {
		this.config = config;
	}

	@Override
	public void onReady() {
		DailyLineupConfig.onWelcomeReady(this.config);
	}
}
