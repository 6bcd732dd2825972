package trader.quotedetails;

/**
 * Hands the changes of the data source to the quote details panel.
 */
class ConfigListener implements QuoteUpdateListener {
	final QuoteDetailsPanel panel;

	ConfigListener(QuoteDetailsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onUpdate(QuoteUpdate update) {
		QuoteDetailsPanel.handleUpdateOf(panel, update);
	}
}
