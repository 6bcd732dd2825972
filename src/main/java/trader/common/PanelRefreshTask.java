package trader.common;

/**
 * Refreshes a tool bar panel once its timer is up.
 */
class PanelRefreshTask implements Runnable {
	final ToolbarPanel panel;

	PanelRefreshTask(ToolbarPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.refresh();
	}
}
