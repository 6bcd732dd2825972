/*
 * Refreshes the tab's table whenever the settings listener reports a change.
 */
package jalrotor.portfolio;

import belvalio.event.SettingsListener;

class SettingsChangeListener implements SettingsListener {
	final PortfolioTab owner;

	SettingsChangeListener(PortfolioTab tab) {
		owner = tab;
	}

	@Override
	public void onSettingsChanged() {
		owner.getTable().refresh();
	}
}
