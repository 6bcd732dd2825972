package trader.quotedetails;

/**
 * After a new contract: the panel measures its size again and is laid out anew.
 */
class RelayoutTask implements Runnable {
	final QuoteDetailsPanel panel;

	RelayoutTask(QuoteDetailsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.resetPreferredSize();
		panel.revalidate();
		panel.repaint();
	}
}
