package trader.quotedetails;

/**
 * The second refresh of a delayed refresh, once the layout has settled.
 */
class QuoteDetailsDelayedRefresh implements Runnable {
	final QuoteDetailsPanel panel;

	QuoteDetailsDelayedRefresh(QuoteDetailsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.scheduleRefresh();
	}
}
