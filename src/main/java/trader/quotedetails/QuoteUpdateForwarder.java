package trader.quotedetails;

/**
 * Hands the changes of the data source to the quote details panel.
 */
class QuoteUpdateForwarder implements QuoteUpdateListener {
	final QuoteDetailsPanel panel;

	QuoteUpdateForwarder(QuoteDetailsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onUpdate(QuoteUpdate update) {
		QuoteDetailsPanel.handleUpdateOf(panel, update);
	}
}
