package trader.common;

/**
 * Starts the refresh timer of a tool bar panel.
 */
class PanelTimerTask implements Runnable {
	final ToolbarPanel panel;

	PanelTimerTask(ToolbarPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		ToolbarPanel.invokeStartTimer(panel);
	}
}
