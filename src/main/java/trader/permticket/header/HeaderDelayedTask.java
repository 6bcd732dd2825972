package trader.permticket.header;

/**
 * Refreshes the header's columns once the delay after a change has passed.
 */
class HeaderDelayedTask implements Runnable {

	private final HeaderPanel panel;

	HeaderDelayedTask(HeaderPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.refreshLayout();
	}
}
