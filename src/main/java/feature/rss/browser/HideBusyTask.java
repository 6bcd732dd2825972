package feature.rss.browser;

/**
 * Hides the progress panel and clears its text.
 */
class HideBusyTask implements Runnable {

	final ProgressPanel panel;

	HideBusyTask(ProgressPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		ProgressPanel.getLabelOf(panel).setText("");
		panel.setVisible(false);
	}
}
