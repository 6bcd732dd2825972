package trader.permticket.header;

/**
 * Ends a scheduled refresh: the header's data is shown again and the next refresh may be scheduled.
 */
class HeaderPendingTask implements Runnable {

	private final HeaderPanel panel;

	HeaderPendingTask(HeaderPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.refreshTimer = null;
		panel.getTable().setDataVisible(true);
		panel.resetSizes();
		panel.scheduleLayout();
	}
}
