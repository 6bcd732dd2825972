package trader.permticket.header;

/**
 * Sizes the header again to its new row, once the row's ticker has changed.
 */
class HeaderRefreshTask implements Runnable {

	private final HeaderPanel panel;

	HeaderRefreshTask(HeaderPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.resetSizes();
		panel.refreshLayout();
	}
}
