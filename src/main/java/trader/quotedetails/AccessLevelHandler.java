package trader.quotedetails;

/**
 * Follows the access level of the quote details' market data: delayed or live data changes how
 * the panel is drawn.
 */
class AccessLevelHandler {
	private final QuoteDetailsPanel panel;
	private int level;

	AccessLevelHandler(QuoteDetailsPanel panel) {
		this.panel = panel;
	}

	int getLevel() {
		return level;
	}

	/** A new access level redraws the panel's rows. */
	static void applyAccessLevel(AccessLevelHandler handler, int level) {
		if (handler.level != level) {
			handler.level = level;
			handler.panel.refreshRows();
		}
	}
}
