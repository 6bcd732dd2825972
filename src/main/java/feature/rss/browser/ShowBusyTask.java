package feature.rss.browser;

import ji18n.Language;

/**
 * Shows the progress panel with its loading text.
 */
class ShowBusyTask implements Runnable {

	final ProgressPanel panel;

	ShowBusyTask(ProgressPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		ProgressPanel.getLabelOf(panel).setText(Language.get("Loading"));
		panel.setVisible(true);
	}
}
