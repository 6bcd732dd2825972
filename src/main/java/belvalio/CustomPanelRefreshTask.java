/*
 * Runnable that looks up the custom panel of a given newswire page content and refreshes it, doing
 * nothing when that content has no panel.
 */
package belvalio;

import feature.configure.panels.custom.CustomPanel;

class CustomPanelRefreshTask implements Runnable {

	final NewswirePageContent content;

	CustomPanelRefreshTask(NewswirePageContent content) {
		this.content = content;
	}

	@Override
	public void run() {
		CustomPanel panel = NewswirePageContent.getCustomPanel(content);
		if (panel == null) {
			return;
		}
		panel = NewswirePageContent.getCustomPanel(content);
		panel.refresh();
	}

}
